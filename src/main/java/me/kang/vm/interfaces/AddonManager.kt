package me.kang.vm.interfaces

/**
 * Service key of the engine's stub/addon naming helper: [app.virtual.VirtualStubNames] registers
 * under this interface in [locator.ServiceLocator] (VirtualBoxCore.doAttachBaseContext), and engine
 * code looks it up by this class and casts it back. It declares no members of its own.
 */
interface AddonManager
