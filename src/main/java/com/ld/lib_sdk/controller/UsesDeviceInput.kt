package com.ld.lib_sdk.controller

/**
 * A marker capability for device input that declares no members.
 */
interface UsesDeviceInput : ControllerCapability
