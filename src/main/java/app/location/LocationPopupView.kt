package app.location

/** 地区选择弹框中机房的分组（大洲），每组一个标题和一个内嵌列表 */
enum class LocationPopupView {
    ASIAN,
    EUROPEAN,
    NORTH_AMERICA,
}
