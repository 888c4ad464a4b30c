package me.kang.vm.interfaces

/**
 * The virtual engine's log backend, registered in [locator.ServiceLocator] under this class
 * (app.virtual.Logger2 writes to logcat). Callers look it up and hand it to the log helpers.
 */
interface LogService
