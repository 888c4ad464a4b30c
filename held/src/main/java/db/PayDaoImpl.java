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

import dbutil.CursorUtil;
import dbutil.DbUtil;

/**
 * Room DAO for the ld_pay purchase history table, reading every stored row and deleting rows by
 * purchase token.
 */
public final class PayDaoImpl implements PayDao {
    public final AppDataBase_Impl __db;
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
        // Selects every row with no filter; the result list is empty when the table holds no rows.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.a(0, "SELECT * FROM   LD_PAY");
        this.__db.b();
        this.__db.c();
        try {
            Cursor _cursor = DbUtil.query(this.__db, _statement, false);
            try {
                // Columns are looked up by name rather than by position, so the order of the
                // SELECT * columns does not matter.
                int _cursorIndexOfPurchaseToken = CursorUtil.b(_cursor, "purchaseToken");
                int _cursorIndexOfUid = CursorUtil.b(_cursor, "uid");
                int _cursorIndexOfProductId = CursorUtil.b(_cursor, "productId");
                int _cursorIndexOfProductName = CursorUtil.b(_cursor, "productName");
                int _cursorIndexOfCpOrderId = CursorUtil.b(_cursor, "cpOrderId");
                int _cursorIndexOfIsConsume = CursorUtil.b(_cursor, "isConsume");
                int _cursorIndexOfAutoId = CursorUtil.b(_cursor, "autoId");
                // The list is pre-sized to the cursor's row count to avoid growing it while rows
                // are added.
                List<PayHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpPurchaseToken = _cursor.isNull(_cursorIndexOfPurchaseToken) ? null : _cursor.getString(_cursorIndexOfPurchaseToken);
                    String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                    String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
                    String _tmpProductName = _cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName);
                    String _tmpCpOrderId = _cursor.isNull(_cursorIndexOfCpOrderId) ? null : _cursor.getString(_cursorIndexOfCpOrderId);
                    Integer _tmp = null;
                    if (!_cursor.isNull(_cursorIndexOfIsConsume)) {
                        _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsConsume));
                    }
                    // A NULL isConsume stays null; any non-zero stored integer maps to true and
                    // zero maps to false.
                    _result.add(new PayHistoryEntity(_tmpPurchaseToken, _tmpUid, _tmpProductId, _tmpProductName, _tmpCpOrderId, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0), _cursor.getInt(_cursorIndexOfAutoId)));
                }
                // j() runs only after every row has been read; if reading throws, g() in the
                // finally runs without it.
                this.__db.j();
                return _result;
            } finally {
                // The cursor is closed and the query released even on failure, before the outer
                // finally runs g().
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.g();
        }
    }

    @Override // com.ld.common.local.dao.PayDao
    public final void deleteConsumeById(String purchaseToken) {
        this.__db.b();
        // The prepared statement is acquired before binding and handed back in the finally, so it
        // is returned even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByToken.acquire();
        if (purchaseToken == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, purchaseToken);
        }
        this.__db.c();
        try {
            _stmt.executeUpdateDelete();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteByToken.release(_stmt);
        }
    }
}
