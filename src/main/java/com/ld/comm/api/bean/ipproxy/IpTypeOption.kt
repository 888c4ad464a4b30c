/*
 * Serializable IP type option holding text, a value and its country options, all nullable.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IpTypeOption(
	val text: String? = null,
	val value: String? = null,
	val countryOptions: CountryOptions? = null
): Serializable
