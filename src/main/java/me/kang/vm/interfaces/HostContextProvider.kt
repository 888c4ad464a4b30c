package me.kang.vm.interfaces

/**
 * Service key of the virtual engine's host core: [app.virtual.VirtualCore] registers under this
 * interface in the service locator, and engine code looks it up by this class and casts it back
 * to the core. It declares no members of its own.
 */
interface HostContextProvider
