// Replacement for the framework's logout event posted through EventBus.
package com.thl.framework.event;

public class LoginOutEvent {
    public boolean isLoginOut;

    public LoginOutEvent(boolean isLoginOut) {
        this.isLoginOut = isLoginOut;
    }
}
