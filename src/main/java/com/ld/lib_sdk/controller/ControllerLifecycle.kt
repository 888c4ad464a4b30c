package com.ld.lib_sdk.controller

/** 一个稳定 Controller 的 Framework 生命周期适配点。 */
internal class ControllerLifecycle(
    val name: String,
    val start: () -> Unit = {},
    val stop: () -> Unit = {},
    val release: () -> Unit = {}
)
