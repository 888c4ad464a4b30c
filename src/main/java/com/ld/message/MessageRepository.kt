package com.ld.message

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.log.ServiceLocator
import com.ld.common.bean.CommentBean
import com.ld.common.bean.MessageInfo
import com.ld.message.bean.ManeuverMessage
import com.ld.message.bean.OfficialMessage
import com.ld.message.db.MessageDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 消息中心的数据：官方、活动消息存在本地 Room 库（MessageInit 记下的 context 打开），评论只在内存；
 * 列表以 LiveData 给页面和角标观察。拉取服务端见 [MessageSyncJob]。
 */
object MessageRepository {

    /** The database file's name, chosen here. */
    private const val DB_NAME = "ld_message.db"

    /** 进程级的协程域，IO 线程；不随页面销毁 */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 当前用户最近 14 天的官方消息，新的在前 */
    @JvmField
    val officialMessages = MutableLiveData<List<OfficialMessage>>()

    /** 当前用户最近 14 天的活动消息，新的在前 */
    @JvmField
    val maneuverMessages = MutableLiveData<List<ManeuverMessage>>()

    /** 评论消息 */
    @JvmField
    val commentMessages = MutableLiveData<List<CommentBean>>()

    /** 最近一次拉到的全部系统消息 */
    @JvmField
    val totalNotify = MutableLiveData<List<MessageInfo>>()

    @JvmStatic
    fun scope(): CoroutineScope = scope

    /**
     * The database is opened on first use, with the context MessageInit recorded, and kept in
     * MessageInit.database.
     */
    @JvmStatic
    fun database(): MessageDatabase = synchronized(MessageInit::class.java) {
        MessageInit.database ?: run {
            val context = checkNotNull(MessageInit.appContext) { "MessageInit has not run" }
            Room.databaseBuilder(context, MessageDatabase::class.java, DB_NAME)
                .addMigrations(MessageInit.MIGRATION_3_4, MessageInit.MIGRATION_4_5)
                .build()
                .also { MessageInit.database = it }
        }
    }

    /** 当前登录用户的 uid，未登录为空串 */
    internal fun currentUid(): String = runCatching { ServiceLocator.getLoginServer().getUid() }.getOrDefault("")

    /**
     * Reads both tables again for the signed-in user and posts them. Blocking; call it off the
     * main thread.
     */
    @JvmStatic
    fun reloadLocal() {
        val uid = currentUid()
        val db = database()
        officialMessages.postValue(db.getOfficialDao().getSepOfficialData(uid))
        maneuverMessages.postValue(db.getManeuverDao().getSepManeuverData(uid))
    }

    /**
     * Marks one welfare message read at once in memory (the list shows it without waiting), then in
     * the table.
     */
    @JvmStatic
    fun markManeuverMessageRead(item: ManeuverMessage) {
        item.isRead = 1
        scope.launch {
            database().getManeuverDao().readSepMsg(item.id)
            reloadLocal()
        }
    }

    /**
     * Marks every official and welfare message read in the tables and reloads the lists. Blocking.
     */
    @JvmStatic
    fun readAllMessages() {
        val db = database()
        db.getOfficialDao().readAllMsg()
        db.getManeuverDao().readAllMsg()
        reloadLocal()
    }

    /** Marks these official messages read in the table and reloads the lists. Blocking. */
    @JvmStatic
    fun markOfficialListRead(list: List<OfficialMessage>) {
        val dao = database().getOfficialDao()
        list.forEach { dao.readSepMsg(it.id) }
        reloadLocal()
    }

    /** Marks these welfare messages read in the table and reloads the lists. Blocking. */
    @JvmStatic
    fun markManeuverListRead(list: List<ManeuverMessage>) {
        val dao = database().getManeuverDao()
        list.forEach { dao.readSepMsg(it.id) }
        reloadLocal()
    }
}
