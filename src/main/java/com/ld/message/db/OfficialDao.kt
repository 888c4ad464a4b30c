package com.ld.message.db

import com.ld.message.bean.OfficialMessage

/**
 * msg_official 的读写（实现：dao.OfficialDaoImpl）；全部是阻塞调用，在 IO 线程上使用。
 */
interface OfficialDao {
    /** 写入一批消息 */
    fun updateMessageList(list: List<OfficialMessage?>)

    /** 全部标记已读 */
    fun readAllMsg()

    /** 按 id 查询，没有时返回空列表 */
    fun querySepMsg(id: Long): List<OfficialMessage>

    /** 把一条标记已读 */
    fun readSepMsg(id: Long)

    /** 该用户最近 14 天的消息，新的在前 */
    fun getSepOfficialData(uid: String?): List<OfficialMessage>

    /** 数据库本地时间的今天零点，如 "2024-05-01 00:00:00" */
    fun getCurDbTime(): String?
}
