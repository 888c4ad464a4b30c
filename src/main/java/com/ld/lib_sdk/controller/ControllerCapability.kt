package com.ld.lib_sdk.controller

/** Controller 能力契约，由合法 Host 显式实现具体子接口。 */
sealed interface ControllerCapability
