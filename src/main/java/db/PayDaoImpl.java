/*
 * Room-style data access for the LD_PAY purchase-history table, built on an AppDataBase_Impl
 * handle. queryConsume reads every row into PayHistoryEntity objects. deleteConsumeById removes
 * the rows matching a purchase token through the shared DELETE statement from
 * PayDeleteByTokenStatement. Both methods first assert they are not inside a suspending
 * transaction, then run their SQL inside their own begin/end transaction, so a failure commits
 * nothing. SQLite table names ignore case, so LD_PAY here and ld_pay in PayInsertionAdapter name
 * the same table.
 */
package db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.common.bean.PayHistoryEntity;
import com.ld.common.local.AppDataBase_Impl;
import com.ld.common.local.dao.PayDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PayDaoImpl implements PayDao {
    public final AppDataBase_Impl __db;
    /**
     * Shared statement object: acquire hands out the compiled DELETE and release hands it back, so
     * repeated deletes reuse one statement instead of compiling the SQL each time.
     */
    public final PayDeleteByTokenStatement __preparedStmtOfDeleteByToken;

    public PayDaoImpl(AppDataBase_Impl __db2) {
        this.__db = __db2;
        new PayInsertionAdapter(__db2);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByToken = new PayDeleteByTokenStatement(__db2);
        new AtomicBoolean(false);
    }

    @Override // com.ld.common.local.dao.PayDao
    public final List<PayHistoryEntity> queryConsume() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM   LD_PAY", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false);
            try {
                // Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow
                // fails at once if the result lacks any of these seven columns.
                int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
                int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                int _cursorIndexOfCpOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpOrderId");
                int _cursorIndexOfIsConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "isConsume");
                int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                // The list is presized to the row count, and an empty table yields an empty list,
                // not null.
                List<PayHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpPurchaseToken = _cursor.isNull(_cursorIndexOfPurchaseToken) ? null : _cursor.getString(_cursorIndexOfPurchaseToken);
                    String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                    String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
                    String _tmpProductName = _cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName);
                    String _tmpCpOrderId = _cursor.isNull(_cursorIndexOfCpOrderId) ? null : _cursor.getString(_cursorIndexOfCpOrderId);
                    // isConsume is read through a nullable Integer so that three states survive:
                    // NULL stays null, 0 becomes false, and any other value, e.g. 1, becomes true.
                    Integer _tmp = null;
                    if (!_cursor.isNull(_cursorIndexOfIsConsume)) {
                        _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsConsume));
                    }
                    _result.add(new PayHistoryEntity(_tmpPurchaseToken, _tmpUid, _tmpProductId, _tmpProductName, _tmpCpOrderId, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0), _cursor.getInt(_cursorIndexOfAutoId)));
                }
                // setTransactionSuccessful() runs only after every row has been read; if reading
                // throws, endTransaction() in the finally runs without it.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the query released even on failure, before the outer
                // finally runs endTransaction().
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ld.common.local.dao.PayDao
    public final void deleteConsumeById(String purchaseToken) {
        this.__db.assertNotSuspendingTransaction();
        // A null token is bound as SQL NULL, and since purchaseToken=NULL is never true in SQL,
        // such a call deletes no rows.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByToken.acquire();
        if (purchaseToken == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, purchaseToken);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing after endTransaction, inside the finally, returns the statement for reuse
            // even when the delete throws.
            this.__preparedStmtOfDeleteByToken.release(_stmt);
        }
    }
}
