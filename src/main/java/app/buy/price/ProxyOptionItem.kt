package app.buy.price

/**
 * 代理选项数据
 */
data class ProxyOptionItem(
    val text: String,
    var isSelected: Boolean = false
)
