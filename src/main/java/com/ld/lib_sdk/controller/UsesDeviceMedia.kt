package com.ld.lib_sdk.controller

/**
 * A marker capability for device media that declares no members.
 */
interface UsesDeviceMedia : ControllerCapability
