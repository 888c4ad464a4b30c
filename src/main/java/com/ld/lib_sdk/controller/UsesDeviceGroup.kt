package com.ld.lib_sdk.controller

/**
 * A marker capability for device groups that declares no members.
 */
interface UsesDeviceGroup : ControllerCapability
