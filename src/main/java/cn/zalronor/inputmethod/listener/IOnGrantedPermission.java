/*
 * Callback run once permission is granted, and it may throw any exception.
 */
package cn.zalronor.inputmethod.listener;

public interface IOnGrantedPermission {
    void granted() throws Exception;
}
