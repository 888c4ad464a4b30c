package com.ld.obdeza.viewmodel

/**
 * 重启设备流程中在协程里执行的后续回调。
 *
 * @param onNext 后续回调，可空；为 null 时什么也不做
 */
internal fun runRestartCallback(onNext: (() -> Unit)?) {
    // A null callback is a no-op.
    onNext?.invoke()
}
