package com.ld.track

/**
 * Description: 事件配置
 */
data class LDEventConfig(val eventKey: String, val eventAttributes: List<String>)
