package app.plugin

/**
 * Client manager of a plugin (virtual app) process: VirtualBoxCore.doOnCreate sets one as
 * VirtualCore.clientManager in plugin processes only. It holds no state of its own yet.
 */
class PluginInstallHandler
