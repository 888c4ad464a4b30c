package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 跨区服接口-国家列表实体
 */

@Keep
data class CountryOptions(
    val en: List<OptionItem>?=null,
    val cn: List<OptionItem>?=null
) : Serializable
