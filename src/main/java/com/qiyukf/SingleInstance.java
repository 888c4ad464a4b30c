/*
 * Holds one SingleInstance, created when the class loads and returned by every getInstance call.
 */
package com.qiyukf;

public class SingleInstance extends InstanceBase {
    private static final SingleInstance instance = new SingleInstance();

    public static SingleInstance getInstance() {
        return instance;
    }

}
