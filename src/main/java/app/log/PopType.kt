package app.log

/**
 * 首页弹窗队列的任务类型：与 [com.ld.common.server.PopTask] 是同一个枚举。
 */
typealias PopType = com.ld.common.server.PopTask
