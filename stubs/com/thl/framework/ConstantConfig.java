// Replacement for the framework's constants: the analytics key (the analytics stand-in ignores it).
package com.thl.framework;

public class ConstantConfig {
    public static String UMengAppKey = "";
}
