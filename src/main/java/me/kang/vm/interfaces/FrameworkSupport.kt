// stand-in: the virtual-app engine's server side is not part of this build
package me.kang.vm.interfaces

/**
 * Service key of the engine server's framework helper, which XBinderProvider asks for before the
 * framework dex rebuild; that rebuild does not run here (framework.FrameworkDexHelper), so
 * nothing registers under it. It declares no members of its own.
 */
interface FrameworkSupport
