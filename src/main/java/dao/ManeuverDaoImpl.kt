/*
 * Implements ManeuverDao with direct Room calls against the msg_maneuver table of a
 * MessageDatabase. The constructor builds one insertion adapter and two statement holders, and all
 * three methods that write or run statements do so inside a database transaction. The two queries
 * bind their argument into a pooled RoomSQLiteQuery, map each cursor row by column name into a
 * ManeuverMessage, and close the cursor and release the query in a finally block. Every statement
 * taken from a holder must be released after use, because one holder serves all calls on this
 * object.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.ld.message.bean.ManeuverMessage
import com.ld.message.db.ManeuverDao
import com.ld.message.db.MessageDatabase
import androidx.room.util.CursorUtil

/**
 * Takes the concrete MessageDatabase but stores it as a RoomDatabase, so only Room's generic
 * transaction and query API is used here.
 */
class ManeuverDaoImpl(
    database: MessageDatabase
) : ManeuverDao {
    /**
     * Single handle used for every transaction and query in this class;
     * assertNotSuspendingTransaction is checked on it before statements and queries run.
     */
    @JvmField
    val database: RoomDatabase

    /**
     * Created once in init and reused by updateMessageList for every element it writes.
     */
    @JvmField
    val insertionAdapter: ManeuverInsertionAdapter

    /**
     * Holder for the statement that readAllMsg runs; each acquire must be matched by a release,
     * which readAllMsg does in its finally block.
     */
    @JvmField
    val deleteAllStatement: ManeuverReadAllStatement

    /**
     * Same acquire/release rule as deleteAllStatement; readSepMsg binds the id to parameter 1 of
     * the statement it hands out.
     */
    @JvmField
    val deleteByIdStatement: ManeuverReadByIdStatement

    /**
     * All four fields are assigned once, here, from the same database, so the adapter and both
     * statement holders act on the database this object was built with.
     */
    init {
        this.database = database
        insertionAdapter = ManeuverInsertionAdapter(database)
        deleteAllStatement = ManeuverReadAllStatement(database)
        deleteByIdStatement = ManeuverReadByIdStatement(database)
    }

    /**
     * Writes every element of list through insertionAdapter inside one outer transaction. An empty
     * list opens and commits an empty transaction. Null elements are passed to insert as they are,
     * so insert decides what happens to them.
     */
    override fun updateMessageList(list: List<ManeuverMessage?>) {
        database.beginTransaction()
        try {
            for (ent in list) {
                // each message is inserted in its own nested transaction
                database.assertNotSuspendingTransaction()
                // On Android a nested transaction joins the outer one. If insert throws, the inner
                // setTransactionSuccessful is skipped and the exception leaves the loop. The outer
                // setTransactionSuccessful then never runs, and the whole batch rolls back. For a
                // three-element list whose second insert fails, the first row is not kept either.
                database.beginTransaction()
                try {
                    insertionAdapter.insert(ent)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            // Reached only when every insert returned normally; marking success before
            // endTransaction is what lets the batch commit.
            database.setTransactionSuccessful()
        } finally {
            // Runs on both the normal and the throwing path, so the outer transaction is never
            // left open.
            database.endTransaction()
        }

    }

    /**
     * Runs the statement held by deleteAllStatement once, with no bound arguments, in its own
     * transaction; the row count that executeUpdateDelete returns is dropped.
     */
    override fun readAllMsg() {
        database.assertNotSuspendingTransaction()
        // The statement is acquired before beginTransaction and released after endTransaction in
        // the finally block, so it goes back to its holder even when the update throws.
        val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllStatement.release(_stmt)
        }
    }

    /**
     * Returns the msg_maneuver rows whose id equals the given id, as ManeuverMessage objects; an
     * id with no match gives an empty list, not null.
     */
    override fun querySepMsg(id: Long): List<ManeuverMessage> {
        val _sql = "\n" +
                "        SELECT * FROM msg_maneuver WHERE id =?\n" +
                "    "
        // Pooled query with one argument slot; it must not be used after release, which happens in
        // the finally block once the cursor is closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            // Indexes are looked up by column name once, before the loop, so a missing column
            // throws here instead of on each row, and the table's column order does not matter.
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfContent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "content")
            val _cursorIndexOfImgUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_img_url")
            val _cursorIndexOfLink: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_link")
            val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type")
            val _cursorIndexOfAppCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "app_create_time")
            val _cursorIndexOfState: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_state")
            val _cursorIndexOfLinkType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_link_type")
            val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "uid")
            // Sized to the cursor's row count, so the list does not grow while rows are added.
            val _result: ArrayList<ManeuverMessage> = ArrayList<ManeuverMessage>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: ManeuverMessage
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                // Each text column is tested with isNull first, so a NULL cell becomes a Kotlin
                // null.
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpContent: String?
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                }
                val _tmpImgUrl: String?
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                val _tmpLink: String?
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink)
                }
                val _tmpCreateTime: String?
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime)
                }
                val _tmpType: Int
                // The integer columns are read with no null check, so this mapping expects a value
                // in each of them on every row.
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                val _tmpAppCreateTime: Long
                _tmpAppCreateTime = _cursor.getLong(_cursorIndexOfAppCreateTime)
                val _tmpState: Int
                _tmpState = _cursor.getInt(_cursorIndexOfState)
                val _tmpLinkType: Int
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                val _tmpUid: String?
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid)
                }
                // Arguments are positional and must follow ManeuverMessage's parameter order;
                // swapping two String columns here would still compile but would put values in the
                // wrong fields.
                _item = ManeuverMessage(
                    _tmpId,
                    _tmpTitle,
                    _tmpContent,
                    _tmpImgUrl,
                    _tmpLink,
                    _tmpCreateTime,
                    _tmpType,
                    _tmpAppCreateTime,
                    _tmpState,
                    _tmpLinkType,
                    _tmpUid
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed before the query goes back to the pool, on the normal path and
            // on the throwing path alike.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds id to parameter 1 of the statement held by deleteByIdStatement and runs it in a
     * transaction, then releases the statement whether or not the update succeeded.
     */
    override fun readSepMsg(id: Long) {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = deleteByIdStatement.acquire()
        var _argIndex = 1
        _stmt.bindLong(_argIndex, id)
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteByIdStatement.release(_stmt)
        }
    }

    /**
     * Lists this uid's msg_maneuver rows whose create_time lies between the start of the local day
     * 14 days back and the start of the next local day, newest first.
     */
    override fun getSepManeuverData(uid: String?): List<ManeuverMessage> {
        // DATETIME applies its modifiers in order: it converts now to local time, shifts it by the
        // day count and then cuts it back to midnight. If today is local day D, the bounds are
        // D-14 00:00:00 and D+1 00:00:00, both inclusive. That covers fifteen whole days plus the
        // exact next midnight. The bounds are text shaped YYYY-MM-DD HH:MM:SS, so create_time
        // compares correctly only when it is stored in that same shape.
        val _sql = "\n" +
                "        SELECT * FROM msg_maneuver WHERE create_time >= DATETIME('now', 'localtime', '-14 days', 'start of day')\n" +
                "            AND create_time <= DATETIME('now', 'localtime', '+1 days', 'start of day')\n" +
                "            AND uid = ?\n" +
                "            ORDER BY create_time DESC\n" +
                "    "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // A null uid is bound as SQL NULL, and uid = NULL is never true in SQLite, so a null uid
        // always yields an empty list.
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfContent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "content")
            val _cursorIndexOfImgUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_img_url")
            val _cursorIndexOfLink: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_link")
            val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type")
            val _cursorIndexOfAppCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "app_create_time")
            val _cursorIndexOfState: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_state")
            val _cursorIndexOfLinkType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_link_type")
            val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "uid")
            // From here on, each row is mapped exactly as in querySepMsg, with the same null
            // checks and the same constructor order.
            val _result: ArrayList<ManeuverMessage> = ArrayList<ManeuverMessage>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: ManeuverMessage
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpContent: String?
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                }
                val _tmpImgUrl: String?
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                val _tmpLink: String?
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink)
                }
                val _tmpCreateTime: String?
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime)
                }
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                val _tmpAppCreateTime: Long
                _tmpAppCreateTime = _cursor.getLong(_cursorIndexOfAppCreateTime)
                val _tmpState: Int
                _tmpState = _cursor.getInt(_cursorIndexOfState)
                val _tmpLinkType: Int
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType)
                val _tmpUid: String?
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid)
                }
                _item = ManeuverMessage(
                    _tmpId,
                    _tmpTitle,
                    _tmpContent,
                    _tmpImgUrl,
                    _tmpLink,
                    _tmpCreateTime,
                    _tmpType,
                    _tmpAppCreateTime,
                    _tmpState,
                    _tmpLinkType,
                    _tmpUid
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
