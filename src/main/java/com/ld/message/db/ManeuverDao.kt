package com.ld.message.db

import com.ld.message.bean.ManeuverMessage

/**
 * msg_maneuver 的读写（实现：dao.ManeuverDaoImpl）；全部是阻塞调用，在 IO 线程上使用。
 */
interface ManeuverDao {
    /** 写入一批消息 */
    fun updateMessageList(list: List<ManeuverMessage?>)

    /** 全部标记已读 */
    fun readAllMsg()

    /** 按 id 查询，没有时返回空列表 */
    fun querySepMsg(id: Long): List<ManeuverMessage>

    /** 把一条标记已读 */
    fun readSepMsg(id: Long)

    /** 该用户最近 14 天的消息，新的在前 */
    fun getSepManeuverData(uid: String?): List<ManeuverMessage>
}
