/*
 * Binds the seven fields of a PayHistoryEntity, in column order, into an INSERT for the ld_pay
 * table; OR ABORT makes a constraint conflict fail the statement with an error rather than
 * overwrite an existing row.
 */
package db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.common.bean.PayHistoryEntity;

public final class PayInsertionAdapter extends EntityInsertionAdapter<PayHistoryEntity> {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) writes an autoId of 0 as NULL, while any nonzero value, e.g. 5, is written
        // unchanged.
        return "INSERT OR ABORT INTO `ld_pay` (`purchaseToken`,`uid`,`productId`,`productName`,`cpOrderId`,`isConsume`,`autoId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, PayHistoryEntity value) {
        PayHistoryEntity value2 = value;
        if (value2.getPurchaseToken() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value2.getPurchaseToken());
        }
        if (value2.getUid() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value2.getUid());
        }
        if (value2.getProductId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value2.getProductId());
        }
        if (value2.getProductName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value2.getProductName());
        }
        if (value2.getCpOrderId() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value2.getCpOrderId());
        }
        // isConsume is stored as 1 for true, 0 for false and NULL for null, the same three states
        // that PayDaoImpl.queryConsume decodes.
        if (value2.isConsume() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, (long) (value2.isConsume().booleanValue() ? 1 : 0));
        }
        stmt.bindLong(7, (long) value2.getAutoId());
    }

    public PayInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
