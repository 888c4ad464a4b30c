package me.kang.vm.interfaces

/**
 * Lifecycle callbacks the host gives the virtual engine for the apps it runs
 * (VirtualBoxCore.doAttachBaseContext; app.plugin.ClientLifecycleImpl is the default).
 * The engine only stores it in VirtualCore.clientLifecycle; it declares no members of its own.
 */
interface IClientLifecycle
