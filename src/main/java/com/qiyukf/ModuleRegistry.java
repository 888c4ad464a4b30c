/*
 * Declares a registry that accepts Node2 modules and reports the set of their classes.
 */
package com.qiyukf;

import java.util.Set;

public interface ModuleRegistry {
    void registerModule(Node2 module);

    Set<Class<? extends Node2>> getModuleTypes();
}
