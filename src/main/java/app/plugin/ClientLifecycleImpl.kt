package app.plugin

import me.kang.vm.interfaces.IClientLifecycle

/**
 * The lifecycle VirtualBoxCore gives the engine when the host passes none.
 */
class ClientLifecycleImpl : IClientLifecycle
