/*
 * Implements OfficialDao with direct Room calls against the msg_official table, in the same shape
 * as ManeuverDaoImpl but with a twelfth column, msg_category, read as an Int into each
 * OfficialMessage. The constructor builds one insertion adapter and two statement holders, which
 * the write methods use inside transactions and release in finally blocks. The queries bind their
 * argument into a pooled RoomSQLiteQuery, map rows by column name, and close the cursor and then
 * release the query. updateMessageList also logs through ServiceLocator on each loop pass.
 * getCurDbTime returns the local midnight that the date window in getSepOfficialData counts from,
 * as computed by SQLite's own clock.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.log.ServiceLocator
import com.ld.message.bean.OfficialMessage
import com.ld.message.db.MessageDatabase
import com.ld.message.db.OfficialDao
import androidx.room.util.CursorUtil

/**
 * Takes the concrete MessageDatabase but stores it as a RoomDatabase, so only Room's generic
 * transaction and query API is used.
 */
class OfficialDaoImpl(
    database: MessageDatabase
) : OfficialDao {
    /**
     * Single handle for every transaction and query in this class.
     */
    @JvmField
    val database: RoomDatabase

    /**
     * Built once in init and shared by every insert that updateMessageList performs.
     */
    @JvmField
    val insertionAdapter: OfficialInsertionAdapter

    /**
     * Holder for the statement that readAllMsg runs; each acquire is paired with a release in
     * readAllMsg's finally block.
     */
    @JvmField
    val deleteAllStatement: OfficialReadAllStatement

    /**
     * Holder used by readSepMsg, which binds the id to parameter 1 and releases the statement when
     * done.
     */
    @JvmField
    val deleteByIdStatement: OfficialReadByIdStatement

    /**
     * Each field is assigned exactly once, from the database passed in, so no field can point at a
     * different database.
     */
    init {
        this.database = database
        insertionAdapter = OfficialInsertionAdapter(database)
        deleteAllStatement = OfficialReadAllStatement(database)
        deleteByIdStatement = OfficialReadByIdStatement(database)
    }

    /**
     * Inserts every element inside one outer transaction; an empty list commits an empty
     * transaction and logs nothing, because the loop body never runs.
     */
    override fun updateMessageList(list: List<OfficialMessage?>) {
        database.beginTransaction()
        try {
            for (ent in list) {
                val serviceMap = ServiceLocator.serviceMap
                // Logs the text of the whole list, not of the current element, on every pass of
                // the loop and before that element's insert.
                ServiceLocator.logBusinessLdap("updateMessageList ->> all:$list")
                // each message is inserted in its own nested transaction
                database.assertNotSuspendingTransaction()
                // The nested transaction joins the outer one. An exception from insert skips both
                // success marks, so every row written earlier in this call rolls back with the
                // failing one.
                database.beginTransaction()
                try {
                    insertionAdapter.insert(ent)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            // Reached only if no insert threw; it is what lets the outer transaction commit.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

    }

    /**
     * Runs the statement held by deleteAllStatement once, with no arguments, inside a transaction,
     * and ignores the affected-row count.
     */
    override fun readAllMsg() {
        database.assertNotSuspendingTransaction()
        // Acquired outside the try, so if acquire itself throws, no transaction has been started
        // and there is nothing to release.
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
     * Returns the msg_official rows matching the id as OfficialMessage objects; with no match, the
     * list is empty.
     */
    override fun querySepMsg(id: Long): List<OfficialMessage> {
        val _sql = "\n" +
                "        SELECT * FROM msg_official WHERE id =?\n" +
                "    "
        // One argument slot for the single placeholder; the query returns to the pool in the
        // finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            // Name lookups happen once per call, so a schema without one of these twelve columns
            // fails here, before any row is read.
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
            // msg_category exists only in this table's mapping, so it is the one index the
            // maneuver mapping does not have.
            val _cursorIndexOfCategory: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_category")
            // Presized to the cursor's row count.
            val _result: ArrayList<OfficialMessage> = ArrayList<OfficialMessage>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: OfficialMessage
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                // Nullable text columns go through isNull so a NULL cell maps to null.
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
                val _tmpCategory: Int
                // Read like the other integer columns, with no null check.
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                // Twelve positional arguments in OfficialMessage's parameter order; msg_category
                // comes last.
                _item = OfficialMessage(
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
                    _tmpUid,
                    _tmpCategory
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor comes before releasing the query, so the query is not handed back
            // to the pool while its cursor is still open.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds id to parameter 1 of the statement held by deleteByIdStatement, runs it in a
     * transaction, and releases the statement on every path.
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
     * Lists this uid's msg_official rows whose create_time is within the same window as
     * getSepManeuverData, ordered newest first by text order of create_time.
     */
    override fun getSepOfficialData(uid: String?): List<OfficialMessage> {
        // If today is local day D, the bounds are D-14 00:00:00 and D+1 00:00:00, inclusive. The
        // comparison is done on text, so create_time must be stored as YYYY-MM-DD HH:MM:SS for the
        // window and the ordering to hold.
        val _sql = "\n" +
                "        SELECT * FROM msg_official WHERE create_time >= DATETIME('now', 'localtime', '-14 days', 'start of day')\n" +
                "            AND create_time <= DATETIME('now', 'localtime', '+1 days', 'start of day')\n" +
                "            AND uid=?\n" +
                "            ORDER BY create_time DESC\n" +
                "    "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // A null uid is bound as SQL NULL, which no row can equal under =, so the result is then
        // always empty.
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
            val _cursorIndexOfCategory: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_category")
            // The row mapping from here on repeats querySepMsg, including the trailing category
            // column.
            val _result: ArrayList<OfficialMessage> = ArrayList<OfficialMessage>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: OfficialMessage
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
                val _tmpCategory: Int
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                _item = OfficialMessage(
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
                    _tmpUid,
                    _tmpCategory
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Asks SQLite, not the device's Kotlin clock, for the start of the current local day, shaped
     * YYYY-MM-DD 00:00:00. The '0 days' modifier leaves the date unshifted, so this is the
     * midnight that getSepOfficialData offsets by -14 and +1 days.
     */
    override fun getCurDbTime(): String? {
        val _sql = "\n" +
                "        SELECT DATETIME('now', 'localtime', '0 days', 'start of day')\n" +
                "    "
        // Zero argument slots, since this SQL has no placeholders.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            val _result: String?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getString(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed and the query is released even if reading the cursor throws.
            _cursor.close()
            _statement.release()
        }
    }
}
