package app.location

/** 带有分类信息的列表数据容器 */
class AreaGroup(
    val areaList: List<InnerLocation>,
    val type: LocationPopupView,
)
