package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 配置选项项
 */
@Keep
data class OptionItem(
    val text: String? = null,
    val value: String? = null
): Serializable
