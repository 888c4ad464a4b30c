package com.ld.obdeza.bean

/**
 * 操作模式
 */
enum class OperationMode {
    /**
     * Selects whether the operation binds or unbinds a device.
     */
    BIND,    // 绑定模式
    UNBIND   // 解绑模式
}
