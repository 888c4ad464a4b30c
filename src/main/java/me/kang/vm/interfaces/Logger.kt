// stand-in: the virtual-app engine's server side is not part of this build
package me.kang.vm.interfaces

/**
 * Service key of the engine server's log: [env.LoggerImpl] registers under this interface in
 * [locator.ServiceLocator] (ipc.ServiceManager). It declares no members of its own.
 */
interface Logger
