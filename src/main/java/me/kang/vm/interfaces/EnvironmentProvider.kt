// stand-in: the virtual-app engine's server side is not part of this build
package me.kang.vm.interfaces

/**
 * Service key of the engine server's environment: [env.Environment] registers under this
 * interface in [locator.ServiceLocator] (ipc.ServiceManager), and XBinderProvider looks it up by
 * this class and casts it back. It declares no members of its own.
 */
interface EnvironmentProvider
