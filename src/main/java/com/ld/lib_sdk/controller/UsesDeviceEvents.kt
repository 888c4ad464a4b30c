package com.ld.lib_sdk.controller

/**
 * A marker capability for device events that declares no members.
 */
interface UsesDeviceEvents : ControllerCapability
