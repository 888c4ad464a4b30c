package me.kang.vm.interfaces

/**
 * Service key of the engine's process-info helper: core.ProcessInfoHelper registers under this
 * interface in [locator.ServiceLocator]. It declares no members of its own.
 */
interface ProcessInfoProvider
