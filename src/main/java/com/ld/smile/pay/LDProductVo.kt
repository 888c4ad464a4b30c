/*
 * Describes a product by id, name, optional logo and a numeric type that defaults to 1.
 */
package com.ld.smile.pay

data class LDProductVo(
    val productId: String,
    val productName: String,
    val productLogo: String?,
    val productType: Int? = 1
)
