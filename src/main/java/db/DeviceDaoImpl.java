/*
 * Stores and reads device records (RecordsBean) in the ld_phone table through Room. The
 * constructor builds one insertion adapter and four reusable delete statements. Each write method
 * acquires its statement, binds arguments, runs it between beginTransaction and endTransaction,
 * and then releases it. The three query methods instead take a pooled RoomSQLiteQuery, bind their
 * 1-based arguments and map every cursor row, column by column, into a new RecordsBean. No method
 * opens a transaction around another, so two calls made one after the other commit separately.
 */
package db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.common.bean.PhoneRsp.RecordsBean;
import com.ld.common.local.AppDataBase_Impl;
import com.ld.common.local.dao.DeviceDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;

/**
 * Every statement holder is built from the one database object given to the constructor, so each
 * statement it compiles runs against that database and no other.
 */
public final class DeviceDaoImpl implements DeviceDao {
    /**
     * The database every method works through: it supplies the transactions, the queries and the
     * connection the shared statements are compiled on.
     */
    public final AppDataBase_Impl __db;

    /**
     * Binds one RecordsBean per call onto a reusable insert statement. insertDevices acquires it
     * once and reuses it for the whole list.
     */
    public final PhoneInsertionAdapter __insertionAdapterOfPhoneRsp_records;

    /**
     * Statement holder whose SQL comes from PhoneDeleteAllStatement. deleteAllDevice runs it with
     * no arguments.
     */
    public final PhoneDeleteAllStatement __preparedStmtOfDeleteAllDevice;

    /**
     * Holder whose statement takes one integer argument at index 1, which removeExpireDevice binds
     * from deviceId.
     */
    public final PhoneDeleteByDeviceStatement __preparedStmtOfRemoveExpireDevice;

    /**
     * Parameterless delete run by deleteExpireDevices. Its SQL is the string returned by the
     * anonymous createQuery in the constructor.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteExpireDevices;

    /**
     * One-parameter delete run by deleteOtherExpireDevices. Index 1 receives the caller's time
     * string.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOtherExpireDevices;

    /**
     * Only builds the holders. SharedSQLiteStatement calls createQuery and compiles the SQL the
     * first time a statement is acquired, so a bad SQL string fails on the first call of the
     * matching method rather than here.
     */
    public DeviceDaoImpl(AppDataBase_Impl __db) {
        this.__db = __db;
        // The adapter shares __db with the delete statements, so inserts go to the same database
        // that the deletes clear.
        this.__insertionAdapterOfPhoneRsp_records = new PhoneInsertionAdapter(__db);
        // unused flags
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAllDevice = new PhoneDeleteAllStatement(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfRemoveExpireDevice = new PhoneDeleteByDeviceStatement(__db);
        // The anonymous subclass only supplies the SQL. Acquiring, caching and releasing the
        // compiled statement are inherited from SharedSQLiteStatement.
        this.__preparedStmtOfDeleteExpireDevices = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches rows whose remainTime is zero or negative: values -5 and 0 are deleted
                // while 1 stays. A NULL remainTime makes the comparison unknown, so that row is
                // never deleted.
                return "DELETE FROM ld_phone WHERE remainTime<=0";
            }
        };
        // The devices that queryLocalDeviceListWithType leaves out: endTime not after the bound time.
        this.__preparedStmtOfDeleteOtherExpireDevices = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no uid or cardType condition, so one call removes matching rows of
                // every user and every card type at once.
                return "DELETE FROM ld_phone WHERE endTime<=?";
            }
        };
    }

    @Override
    public final void insertDevices(final List<RecordsBean> data) {
        // Room's check, which throws IllegalStateException when this blocking call is made inside
        // a suspending transaction from a thread that does not hold it. Each method here runs it
        // before touching the database.
        __db.assertNotSuspendingTransaction();
        // The transaction is opened before the statement is acquired, so the acquire and every
        // insert fall inside it.
        __db.beginTransaction();
        try {
            // Acquired once for the whole list rather than once per record. Each bind call
            // rewrites the parameters before the next insert.
            final SupportSQLiteStatement _stmt = __insertionAdapterOfPhoneRsp_records.acquire();
            try {
                // bind and insert each record with the shared statement
                Iterator<RecordsBean> iterator = data.iterator();
                while (iterator.hasNext()) {
                    __insertionAdapterOfPhoneRsp_records.bind(_stmt, iterator.next());
                    // Each call inserts the values bound just before it. If one insert throws, the
                    // loop stops at that record and setTransactionSuccessful() below is skipped.
                    _stmt.executeInsert();
                }
            } finally {
                // Released before setTransactionSuccessful and also when an insert throws, so the
                // shared statement becomes free for other callers in both cases.
                __insertionAdapterOfPhoneRsp_records.release(_stmt);
            }
            // Reached only when every record has been inserted, and endTransaction then commits.
            // Without this call, endTransaction rolls back every row this loop inserted, including
            // those before a failing one.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path and pairs with beginTransaction. Without it, the connection would
            // stay inside the open transaction after this method returns.
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteAllDevice() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction(). If taking it throws, neither that nor
        // the finally block below runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDevice.acquire();
        __db.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back, so no partial delete is committed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement is handed back after endTransaction(), on both the success and the failure
            // path.
            __preparedStmtOfDeleteAllDevice.release(_stmt);
        }
    }

    @Override
    public final int removeExpireDevice(final int deviceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveExpireDevice.acquire();
        int _argIndex = 1;
        // The int widens to long for bindLong, so every int value, negative ones included, is
        // bound unchanged.
        _stmt.bindLong(_argIndex, deviceId);
        // Binding happens before beginTransaction(), so a binding failure skips the try block and its finally.
        __db.beginTransaction();
        try {
            // The count is captured before setTransactionSuccessful. Because the return happens
            // inside try, the finally block still runs endTransaction, which commits.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveExpireDevice.release(_stmt);
        }
    }

    @Override
    public final int deleteExpireDevices() {
        __db.assertNotSuspendingTransaction();
        // Nothing is bound between acquire and beginTransaction, because this statement's SQL has
        // no placeholder.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpireDevices.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            // Marks the delete for commit; the endTransaction in finally then makes it permanent
            // before the count is returned.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteExpireDevices.release(_stmt);
        }
    }

    @Override
    public final int deleteOtherExpireDevices(final String currentTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherExpireDevices.acquire();
        int _argIndex = 1;
        // A null currentTime is bound as SQL NULL. endTime<=NULL is never true, so nothing is
        // deleted and 0 is returned.
        if (currentTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, currentTime);
        }
        __db.beginTransaction();
        try {
            // The same holder serves every call, so two threads calling this at once get the
            // cached statement and a newly compiled one, as SharedSQLiteStatement decides in
            // acquire.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOtherExpireDevices.release(_stmt);
        }
    }

    @Override
    public final List<RecordsBean> queryLocalDeviceListWithType(final String uid,
                                                          final int type, final String time) {
        final String _sql = "SELECT * FROM ld_phone WHERE uid=? AND cardType=? AND endTime>?";
        // RoomSQLiteQuery objects are pooled. acquire takes one sized for 3 arguments, and the
        // finally block hands it back with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        // type is widened to long, and cardType=? compares it numerically with the stored value.
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        if (time == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, time);
        }
        // The check runs after binding and before the query, so a misuse is reported before any
        // cursor exists that would need closing.
        __db.assertNotSuspendingTransaction();
        // query runs the SELECT and returns a cursor that must be closed. Everything after this
        // line sits inside try, so the cursor is closed and the query object released even if
        // mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Every column index is resolved once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException when a named column is absent, so a table lacking any of
            // these columns fails here, before any row is read.
            final int _cursorIndexOfIpVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "ipVipType");
            final int _cursorIndexOfIpEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ipEndTime");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfRemainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainTime");
            final int _cursorIndexOfBtState = CursorUtil.getColumnIndexOrThrow(_cursor, "btState");
            final int _cursorIndexOfIsGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuide");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
            final int _cursorIndexOfPushStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pushStatus");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
            final int _cursorIndexOfUseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "useStatus");
            final int _cursorIndexOfDeviceStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusDesc");
            final int _cursorIndexOfIsFirstgetPic = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstgetPic");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfBuyUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "buyUsers");
            final int _cursorIndexOfBg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCardPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPosition");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneId");
            final int _cursorIndexOfPublicIp = CursorUtil.getColumnIndexOrThrow(_cursor, "publicIp");
            final int _cursorIndexOfAccessPort = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPort");
            final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
            final int _cursorIndexOfRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "root");
            final int _cursorIndexOfFormatDeviceEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formatDeviceEndTime");
            final int _cursorIndexOfFormatIpEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formatIpEndTime");
            final int _cursorIndexOfMaintainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainStatus");
            final int _cursorIndexOfMaintainRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainRenew");
            final int _cursorIndexOfMaintainInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainInfo");
            final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupId");
            final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPage");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSdkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkStatus");
            final int _cursorIndexOfLockScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "lockScreen");
            final int _cursorIndexOfLenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "lenderUid");
            final int _cursorIndexOfDeviceIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIcon");
            final int _cursorIndexOfTimemills = CursorUtil.getColumnIndexOrThrow(_cursor, "timemills");
            // Pre-sized to the cursor's row count. When no row matches, the method returns an
            // empty list, never null.
            final List<RecordsBean> _result = new ArrayList<RecordsBean>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and returns false after the last.
            while(_cursor.moveToNext()) {
                final RecordsBean _item;
                _item = new RecordsBean();
                // Columns handed to primitive setters are read with no isNull test. Text, blob and
                // root columns go through an isNull branch, so an SQL NULL reaches the item as
                // Java null.
                _item.setIpVipType(_cursor.getInt(_cursorIndexOfIpVipType));
                if (_cursor.isNull(_cursorIndexOfIpEndTime)) {
                    _item.setIpEndTime(null);
                } else {
                    _item.setIpEndTime(_cursor.getString(_cursorIndexOfIpEndTime));
                }
                // itemType is assigned straight to a public field rather than through a setter, as
                // are isSelected and padCode further down.
                _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _item.setAlias(null);
                } else {
                    _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
                }
                _item.setDeviceId(_cursor.getInt(_cursorIndexOfDeviceId));
                _item.setCardType(_cursor.getInt(_cursorIndexOfCardType));
                _item.setCardId(_cursor.getInt(_cursorIndexOfCardId));
                // orderId and remainTime are read as long, so values beyond the int range keep
                // their size; deviceId and cardId are read as int.
                _item.setOrderId(_cursor.getLong(_cursorIndexOfOrderId));
                _item.setRemainTime(_cursor.getLong(_cursorIndexOfRemainTime));
                if (_cursor.isNull(_cursorIndexOfBtState)) {
                    _item.setBtState(null);
                } else {
                    _item.setBtState(_cursor.getString(_cursorIndexOfBtState));
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsGuide);
                // Stored as an integer: any non-zero value, for example 2, becomes true, and 0
                // becomes false.
                _item.setGuide(_tmp != 0);
                _item.setPushType(_cursor.getInt(_cursorIndexOfPushType));
                _item.setPushStatus(_cursor.getInt(_cursorIndexOfPushStatus));
                if (_cursor.isNull(_cursorIndexOfArea)) {
                    _item.setArea(null);
                } else {
                    _item.setArea(_cursor.getString(_cursorIndexOfArea));
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                // The same non-zero-is-true rule as isGuide, written to the field directly.
                _item.isSelected = _tmp_1 != 0;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _item.setEndTime(null);
                } else {
                    _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
                }
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _item.setStartTime(null);
                } else {
                    _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                }
                _item.setDeviceStatus(_cursor.getInt(_cursorIndexOfDeviceStatus));
                _item.setUseStatus(_cursor.getInt(_cursorIndexOfUseStatus));
                if (_cursor.isNull(_cursorIndexOfDeviceStatusDesc)) {
                    _item.setDeviceStatusDesc(null);
                } else {
                    _item.setDeviceStatusDesc(_cursor.getString(_cursorIndexOfDeviceStatusDesc));
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFirstgetPic);
                _item.setFirstgetPic(_tmp_2 != 0);
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.setNote(null);
                } else {
                    _item.setNote(_cursor.getString(_cursorIndexOfNote));
                }
                _item.setBuyUsers(_cursor.getInt(_cursorIndexOfBuyUsers));
                if (_cursor.isNull(_cursorIndexOfBg)) {
                    _item.setBg(null);
                } else {
                    // bg is the one column read as bytes. getBlob returns its contents, which are
                    // passed to setBg.
                    _item.setBg(_cursor.getBlob(_cursorIndexOfBg));
                }
                _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _item.setCardPosition(_cursor.getInt(_cursorIndexOfCardPosition));
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item.setIcon(null);
                } else {
                    _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                }
                _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfPhoneId)) {
                    _item.setPhoneId(null);
                } else {
                    _item.setPhoneId(_cursor.getString(_cursorIndexOfPhoneId));
                }
                if (_cursor.isNull(_cursorIndexOfPublicIp)) {
                    _item.setPublicIp(null);
                } else {
                    _item.setPublicIp(_cursor.getString(_cursorIndexOfPublicIp));
                }
                if (_cursor.isNull(_cursorIndexOfAccessPort)) {
                    _item.setAccessPort(null);
                } else {
                    _item.setAccessPort(_cursor.getString(_cursorIndexOfAccessPort));
                }
                if (_cursor.isNull(_cursorIndexOfPadCode)) {
                    _item.padCode = null;
                } else {
                    _item.padCode = _cursor.getString(_cursorIndexOfPadCode);
                }
                if (_cursor.isNull(_cursorIndexOfRoot)) {
                    _item.setRoot(null);
                } else {
                    // root is nullable. The isNull branch passes null to setRoot, so that setter
                    // takes a reference type rather than a plain int.
                    _item.setRoot(_cursor.getInt(_cursorIndexOfRoot));
                }
                if (_cursor.isNull(_cursorIndexOfFormatDeviceEndTime)) {
                    _item.setFormatDeviceEndTime(null);
                } else {
                    _item.setFormatDeviceEndTime(_cursor.getString(_cursorIndexOfFormatDeviceEndTime));
                }
                if (_cursor.isNull(_cursorIndexOfFormatIpEndTime)) {
                    _item.setFormatIpEndTime(null);
                } else {
                    _item.setFormatIpEndTime(_cursor.getString(_cursorIndexOfFormatIpEndTime));
                }
                _item.setMaintainStatus(_cursor.getInt(_cursorIndexOfMaintainStatus));
                _item.setMaintainRenew(_cursor.getInt(_cursorIndexOfMaintainRenew));
                if (_cursor.isNull(_cursorIndexOfMaintainInfo)) {
                    _item.setMaintainInfo(null);
                } else {
                    _item.setMaintainInfo(_cursor.getString(_cursorIndexOfMaintainInfo));
                }
                _item.setDeviceGroupId(_cursor.getInt(_cursorIndexOfDeviceGroupId));
                _item.setTotalPage(_cursor.getInt(_cursorIndexOfTotalPage));
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _item.setUid(null);
                } else {
                    _item.setUid(_cursor.getString(_cursorIndexOfUid));
                }
                _item.setSdkStatus(_cursor.getInt(_cursorIndexOfSdkStatus));
                _item.setLockScreen(_cursor.getInt(_cursorIndexOfLockScreen));
                if (_cursor.isNull(_cursorIndexOfLenderUid)) {
                    _item.setLenderUid(null);
                } else {
                    _item.setLenderUid(_cursor.getString(_cursorIndexOfLenderUid));
                }
                if (_cursor.isNull(_cursorIndexOfDeviceIcon)) {
                    _item.setDeviceIcon(null);
                } else {
                    _item.setDeviceIcon(_cursor.getString(_cursorIndexOfDeviceIcon));
                }
                // timemills is read as long. It is the column queryAllDeviceWithGroup sorts by.
                _item.setTimemills(_cursor.getLong(_cursorIndexOfTimemills));
                _result.add(_item);
            }
            // The cursor has been read in full by now, so closing it in finally leaves the
            // returned items intact.
            return _result;
        } finally {
            // Runs whether the loop finishes or throws. release lets a later
            // RoomSQLiteQuery.acquire reuse this object.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List<RecordsBean> queryAllDeviceWithGroup(final int groupId) {
        // LD_PHONE names the same table as ld_phone, because SQLite matches table names without
        // regard to case.
        final String _sql = "SELECT * FROM LD_PHONE WHERE deviceGroupId=? ORDER BY timemills";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // groupId is widened to long. A group with no rows yields an empty list.
        _statement.bindLong(_argIndex, groupId);
        __db.assertNotSuspendingTransaction();
        // The cursor is opened outside try, so if query itself throws, neither close nor release
        // runs for it.
        final Cursor _cursor = __db.query(_statement);
        try {
            // This column lookup duplicates the one in queryLocalDeviceListWithType. A change to
            // the table's columns has to be made in all three query methods for their results to
            // stay alike.
            final int _cursorIndexOfIpVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "ipVipType");
            final int _cursorIndexOfIpEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ipEndTime");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfRemainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainTime");
            final int _cursorIndexOfBtState = CursorUtil.getColumnIndexOrThrow(_cursor, "btState");
            final int _cursorIndexOfIsGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuide");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
            final int _cursorIndexOfPushStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pushStatus");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
            final int _cursorIndexOfUseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "useStatus");
            final int _cursorIndexOfDeviceStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusDesc");
            final int _cursorIndexOfIsFirstgetPic = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstgetPic");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfBuyUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "buyUsers");
            final int _cursorIndexOfBg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCardPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPosition");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneId");
            final int _cursorIndexOfPublicIp = CursorUtil.getColumnIndexOrThrow(_cursor, "publicIp");
            final int _cursorIndexOfAccessPort = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPort");
            final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
            final int _cursorIndexOfRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "root");
            final int _cursorIndexOfFormatDeviceEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formatDeviceEndTime");
            final int _cursorIndexOfFormatIpEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formatIpEndTime");
            final int _cursorIndexOfMaintainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainStatus");
            final int _cursorIndexOfMaintainRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainRenew");
            final int _cursorIndexOfMaintainInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainInfo");
            final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupId");
            final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPage");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSdkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkStatus");
            final int _cursorIndexOfLockScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "lockScreen");
            final int _cursorIndexOfLenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "lenderUid");
            final int _cursorIndexOfDeviceIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIcon");
            final int _cursorIndexOfTimemills = CursorUtil.getColumnIndexOrThrow(_cursor, "timemills");
            // Sized from getCount. With the ORDER BY, the rows are added to the list in timemills
            // order.
            final List<RecordsBean> _result = new ArrayList<RecordsBean>(_cursor.getCount());
            // Each pass builds a fresh RecordsBean, so no item shares state with another.
            while(_cursor.moveToNext()) {
                final RecordsBean _item;
                _item = new RecordsBean();
                _item.setIpVipType(_cursor.getInt(_cursorIndexOfIpVipType));
                if (_cursor.isNull(_cursorIndexOfIpEndTime)) {
                    _item.setIpEndTime(null);
                } else {
                    _item.setIpEndTime(_cursor.getString(_cursorIndexOfIpEndTime));
                }
                _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _item.setAlias(null);
                } else {
                    _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
                }
                _item.setDeviceId(_cursor.getInt(_cursorIndexOfDeviceId));
                _item.setCardType(_cursor.getInt(_cursorIndexOfCardType));
                _item.setCardId(_cursor.getInt(_cursorIndexOfCardId));
                _item.setOrderId(_cursor.getLong(_cursorIndexOfOrderId));
                _item.setRemainTime(_cursor.getLong(_cursorIndexOfRemainTime));
                if (_cursor.isNull(_cursorIndexOfBtState)) {
                    _item.setBtState(null);
                } else {
                    _item.setBtState(_cursor.getString(_cursorIndexOfBtState));
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsGuide);
                _item.setGuide(_tmp != 0);
                _item.setPushType(_cursor.getInt(_cursorIndexOfPushType));
                _item.setPushStatus(_cursor.getInt(_cursorIndexOfPushStatus));
                if (_cursor.isNull(_cursorIndexOfArea)) {
                    _item.setArea(null);
                } else {
                    _item.setArea(_cursor.getString(_cursorIndexOfArea));
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                _item.isSelected = _tmp_1 != 0;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _item.setEndTime(null);
                } else {
                    _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
                }
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _item.setStartTime(null);
                } else {
                    _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                }
                _item.setDeviceStatus(_cursor.getInt(_cursorIndexOfDeviceStatus));
                _item.setUseStatus(_cursor.getInt(_cursorIndexOfUseStatus));
                if (_cursor.isNull(_cursorIndexOfDeviceStatusDesc)) {
                    _item.setDeviceStatusDesc(null);
                } else {
                    _item.setDeviceStatusDesc(_cursor.getString(_cursorIndexOfDeviceStatusDesc));
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFirstgetPic);
                _item.setFirstgetPic(_tmp_2 != 0);
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.setNote(null);
                } else {
                    _item.setNote(_cursor.getString(_cursorIndexOfNote));
                }
                _item.setBuyUsers(_cursor.getInt(_cursorIndexOfBuyUsers));
                if (_cursor.isNull(_cursorIndexOfBg)) {
                    _item.setBg(null);
                } else {
                    // A NULL bg gives null rather than an empty array, so callers can tell a
                    // missing image from an empty one.
                    _item.setBg(_cursor.getBlob(_cursorIndexOfBg));
                }
                _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _item.setCardPosition(_cursor.getInt(_cursorIndexOfCardPosition));
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item.setIcon(null);
                } else {
                    _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                }
                _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfPhoneId)) {
                    _item.setPhoneId(null);
                } else {
                    _item.setPhoneId(_cursor.getString(_cursorIndexOfPhoneId));
                }
                if (_cursor.isNull(_cursorIndexOfPublicIp)) {
                    _item.setPublicIp(null);
                } else {
                    _item.setPublicIp(_cursor.getString(_cursorIndexOfPublicIp));
                }
                if (_cursor.isNull(_cursorIndexOfAccessPort)) {
                    _item.setAccessPort(null);
                } else {
                    _item.setAccessPort(_cursor.getString(_cursorIndexOfAccessPort));
                }
                if (_cursor.isNull(_cursorIndexOfPadCode)) {
                    _item.padCode = null;
                } else {
                    _item.padCode = _cursor.getString(_cursorIndexOfPadCode);
                }
                if (_cursor.isNull(_cursorIndexOfRoot)) {
                    _item.setRoot(null);
                } else {
                    // Only reached for non-NULL values. getInt then turns the stored number into
                    // the boxed value setRoot receives.
                    _item.setRoot(_cursor.getInt(_cursorIndexOfRoot));
                }
                if (_cursor.isNull(_cursorIndexOfFormatDeviceEndTime)) {
                    _item.setFormatDeviceEndTime(null);
                } else {
                    _item.setFormatDeviceEndTime(_cursor.getString(_cursorIndexOfFormatDeviceEndTime));
                }
                if (_cursor.isNull(_cursorIndexOfFormatIpEndTime)) {
                    _item.setFormatIpEndTime(null);
                } else {
                    _item.setFormatIpEndTime(_cursor.getString(_cursorIndexOfFormatIpEndTime));
                }
                _item.setMaintainStatus(_cursor.getInt(_cursorIndexOfMaintainStatus));
                _item.setMaintainRenew(_cursor.getInt(_cursorIndexOfMaintainRenew));
                if (_cursor.isNull(_cursorIndexOfMaintainInfo)) {
                    _item.setMaintainInfo(null);
                } else {
                    _item.setMaintainInfo(_cursor.getString(_cursorIndexOfMaintainInfo));
                }
                _item.setDeviceGroupId(_cursor.getInt(_cursorIndexOfDeviceGroupId));
                _item.setTotalPage(_cursor.getInt(_cursorIndexOfTotalPage));
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _item.setUid(null);
                } else {
                    _item.setUid(_cursor.getString(_cursorIndexOfUid));
                }
                _item.setSdkStatus(_cursor.getInt(_cursorIndexOfSdkStatus));
                _item.setLockScreen(_cursor.getInt(_cursorIndexOfLockScreen));
                if (_cursor.isNull(_cursorIndexOfLenderUid)) {
                    _item.setLenderUid(null);
                } else {
                    _item.setLenderUid(_cursor.getString(_cursorIndexOfLenderUid));
                }
                if (_cursor.isNull(_cursorIndexOfDeviceIcon)) {
                    _item.setDeviceIcon(null);
                } else {
                    _item.setDeviceIcon(_cursor.getString(_cursorIndexOfDeviceIcon));
                }
                // The sort column is copied onto the item as well, so callers can see the order
                // the list was built in.
                _item.setTimemills(_cursor.getLong(_cursorIndexOfTimemills));
                _result.add(_item);
            }
            // Items appear in the same order the cursor returned them, which here follows
            // timemills.
            return _result;
        } finally {
            // The cursor is closed first and the query object returned after, the same order as in
            // the other queries.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List<RecordsBean> searchDevicesByUidKeyword(final String uid, final String keyword) {
        // Each "'%' || ? || '%'" builds its pattern inside SQL. When its argument is NULL the
        // concatenation is NULL, LIKE yields NULL, and the row does not match.
        final String _sql = "SELECT * FROM ld_phone WHERE uid=? AND (alias LIKE '%' || ? || '%' OR note LIKE '%' || ? || '%' OR CAST(deviceId AS TEXT) LIKE '%' || ? || '%')";
        // The 4 counts the placeholders: uid, then the keyword once for each of the three LIKE
        // tests.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Index 2 feeds the alias test. Indices 3 and 4 receive the same keyword in the same way,
        // so all three columns are searched for identical text.
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // Index 3 feeds the note test.
        _argIndex = 3;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // Index 4 feeds the CAST(deviceId AS TEXT) test, so numeric ids are searched by their
        // decimal digits.
        _argIndex = 4;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // The check follows the four bindings and comes before the query runs, as in the other two
        // queries.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // The column lookup and row mapping below repeat those of the other two queries, so
            // each RecordsBean is filled the same way whichever method found it.
            final int _cursorIndexOfIpVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "ipVipType");
            final int _cursorIndexOfIpEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ipEndTime");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfRemainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainTime");
            final int _cursorIndexOfBtState = CursorUtil.getColumnIndexOrThrow(_cursor, "btState");
            final int _cursorIndexOfIsGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuide");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
            final int _cursorIndexOfPushStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pushStatus");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
            final int _cursorIndexOfUseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "useStatus");
            final int _cursorIndexOfDeviceStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusDesc");
            final int _cursorIndexOfIsFirstgetPic = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstgetPic");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfBuyUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "buyUsers");
            final int _cursorIndexOfBg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCardPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPosition");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneId");
            final int _cursorIndexOfPublicIp = CursorUtil.getColumnIndexOrThrow(_cursor, "publicIp");
            final int _cursorIndexOfAccessPort = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPort");
            final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
            final int _cursorIndexOfRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "root");
            final int _cursorIndexOfFormatDeviceEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formatDeviceEndTime");
            final int _cursorIndexOfFormatIpEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formatIpEndTime");
            final int _cursorIndexOfMaintainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainStatus");
            final int _cursorIndexOfMaintainRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainRenew");
            final int _cursorIndexOfMaintainInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "maintainInfo");
            final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupId");
            final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPage");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSdkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkStatus");
            final int _cursorIndexOfLockScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "lockScreen");
            final int _cursorIndexOfLenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "lenderUid");
            final int _cursorIndexOfDeviceIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIcon");
            final int _cursorIndexOfTimemills = CursorUtil.getColumnIndexOrThrow(_cursor, "timemills");
            // No ORDER BY in this search, so matches come back in whatever order SQLite scans the
            // uid's rows.
            final List<RecordsBean> _result = new ArrayList<RecordsBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecordsBean _item;
                _item = new RecordsBean();
                _item.setIpVipType(_cursor.getInt(_cursorIndexOfIpVipType));
                if (_cursor.isNull(_cursorIndexOfIpEndTime)) {
                    _item.setIpEndTime(null);
                } else {
                    _item.setIpEndTime(_cursor.getString(_cursorIndexOfIpEndTime));
                }
                _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _item.setAlias(null);
                } else {
                    _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
                }
                // deviceId is read back as an int even though the WHERE clause compared it as
                // text.
                _item.setDeviceId(_cursor.getInt(_cursorIndexOfDeviceId));
                _item.setCardType(_cursor.getInt(_cursorIndexOfCardType));
                _item.setCardId(_cursor.getInt(_cursorIndexOfCardId));
                _item.setOrderId(_cursor.getLong(_cursorIndexOfOrderId));
                _item.setRemainTime(_cursor.getLong(_cursorIndexOfRemainTime));
                if (_cursor.isNull(_cursorIndexOfBtState)) {
                    _item.setBtState(null);
                } else {
                    _item.setBtState(_cursor.getString(_cursorIndexOfBtState));
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsGuide);
                _item.setGuide(_tmp != 0);
                _item.setPushType(_cursor.getInt(_cursorIndexOfPushType));
                _item.setPushStatus(_cursor.getInt(_cursorIndexOfPushStatus));
                if (_cursor.isNull(_cursorIndexOfArea)) {
                    _item.setArea(null);
                } else {
                    _item.setArea(_cursor.getString(_cursorIndexOfArea));
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                _item.isSelected = _tmp_1 != 0;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _item.setEndTime(null);
                } else {
                    _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
                }
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _item.setStartTime(null);
                } else {
                    _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                }
                _item.setDeviceStatus(_cursor.getInt(_cursorIndexOfDeviceStatus));
                _item.setUseStatus(_cursor.getInt(_cursorIndexOfUseStatus));
                if (_cursor.isNull(_cursorIndexOfDeviceStatusDesc)) {
                    _item.setDeviceStatusDesc(null);
                } else {
                    _item.setDeviceStatusDesc(_cursor.getString(_cursorIndexOfDeviceStatusDesc));
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFirstgetPic);
                _item.setFirstgetPic(_tmp_2 != 0);
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.setNote(null);
                } else {
                    _item.setNote(_cursor.getString(_cursorIndexOfNote));
                }
                _item.setBuyUsers(_cursor.getInt(_cursorIndexOfBuyUsers));
                if (_cursor.isNull(_cursorIndexOfBg)) {
                    _item.setBg(null);
                } else {
                    // Blob contents are copied out of the cursor here, before the cursor is closed
                    // in finally.
                    _item.setBg(_cursor.getBlob(_cursorIndexOfBg));
                }
                _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _item.setCardPosition(_cursor.getInt(_cursorIndexOfCardPosition));
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item.setIcon(null);
                } else {
                    _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                }
                _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfPhoneId)) {
                    _item.setPhoneId(null);
                } else {
                    _item.setPhoneId(_cursor.getString(_cursorIndexOfPhoneId));
                }
                if (_cursor.isNull(_cursorIndexOfPublicIp)) {
                    _item.setPublicIp(null);
                } else {
                    _item.setPublicIp(_cursor.getString(_cursorIndexOfPublicIp));
                }
                if (_cursor.isNull(_cursorIndexOfAccessPort)) {
                    _item.setAccessPort(null);
                } else {
                    _item.setAccessPort(_cursor.getString(_cursorIndexOfAccessPort));
                }
                if (_cursor.isNull(_cursorIndexOfPadCode)) {
                    _item.padCode = null;
                } else {
                    _item.padCode = _cursor.getString(_cursorIndexOfPadCode);
                }
                if (_cursor.isNull(_cursorIndexOfRoot)) {
                    _item.setRoot(null);
                } else {
                    // A stored root of 0 comes back as the value 0, not null; only an SQL NULL
                    // gives null.
                    _item.setRoot(_cursor.getInt(_cursorIndexOfRoot));
                }
                if (_cursor.isNull(_cursorIndexOfFormatDeviceEndTime)) {
                    _item.setFormatDeviceEndTime(null);
                } else {
                    _item.setFormatDeviceEndTime(_cursor.getString(_cursorIndexOfFormatDeviceEndTime));
                }
                if (_cursor.isNull(_cursorIndexOfFormatIpEndTime)) {
                    _item.setFormatIpEndTime(null);
                } else {
                    _item.setFormatIpEndTime(_cursor.getString(_cursorIndexOfFormatIpEndTime));
                }
                _item.setMaintainStatus(_cursor.getInt(_cursorIndexOfMaintainStatus));
                _item.setMaintainRenew(_cursor.getInt(_cursorIndexOfMaintainRenew));
                if (_cursor.isNull(_cursorIndexOfMaintainInfo)) {
                    _item.setMaintainInfo(null);
                } else {
                    _item.setMaintainInfo(_cursor.getString(_cursorIndexOfMaintainInfo));
                }
                _item.setDeviceGroupId(_cursor.getInt(_cursorIndexOfDeviceGroupId));
                _item.setTotalPage(_cursor.getInt(_cursorIndexOfTotalPage));
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _item.setUid(null);
                } else {
                    _item.setUid(_cursor.getString(_cursorIndexOfUid));
                }
                _item.setSdkStatus(_cursor.getInt(_cursorIndexOfSdkStatus));
                _item.setLockScreen(_cursor.getInt(_cursorIndexOfLockScreen));
                if (_cursor.isNull(_cursorIndexOfLenderUid)) {
                    _item.setLenderUid(null);
                } else {
                    _item.setLenderUid(_cursor.getString(_cursorIndexOfLenderUid));
                }
                if (_cursor.isNull(_cursorIndexOfDeviceIcon)) {
                    _item.setDeviceIcon(null);
                } else {
                    _item.setDeviceIcon(_cursor.getString(_cursorIndexOfDeviceIcon));
                }
                // Last column read; the item is complete once timemills is set.
                _item.setTimemills(_cursor.getLong(_cursorIndexOfTimemills));
                _result.add(_item);
            }
            // A search with no match returns an empty list, never null.
            return _result;
        } finally {
            // Closing here also covers an exception thrown by any setter while a row is mapped.
            _cursor.close();
            _statement.release();
        }
    }
}
