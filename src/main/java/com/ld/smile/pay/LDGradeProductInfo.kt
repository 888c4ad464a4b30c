package com.ld.smile.pay

/**
 * 阶梯计费
 * @property appId Int 运营平台appId
 * @property extAppId Int 服务商appId
 * @property virtualCurrencyType String 货币类型(CNY/USD 等)
 * @property name String 阶梯名称
 * @property productId Long 计费商品ID
 * @property appProductId String 商品业务id
 * @property appleProductId String apple商品id
 * @property googleProductId String google商品id
 * @property remarks String? 备注
 * @property currentStock String? 当前库存
 * @property group List<LDGradeQueryInfo> 阶梯数组
 */
data class LDGradeProductInfo(
    val appId: Int,
    val extAppId: Int,
    val virtualCurrencyType: String,
    val name: String,
    val productId: Long,
    val appProductId: String,
    val appleProductId: String,
    val googleProductId: String,
    val remarks: String?,
    val currentStock: String?,
    val group: List<LDGradeQueryInfo>
)
