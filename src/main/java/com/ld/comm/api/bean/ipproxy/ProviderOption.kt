package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 提供商配置选项
 */
@Keep
data class ProviderOption(
    val text: String? = null,
    val value: String? = null,
    val bandWidth: List<String>? = null,
    val ipTypeOptions: List<IpTypeOption>? = null
): Serializable
