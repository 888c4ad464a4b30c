package area

/**
 * 与 [app.area.AreaInfo] 是同一个枚举
 */
typealias AreaInfo = app.area.AreaInfo
