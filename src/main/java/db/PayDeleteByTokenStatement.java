/*
 * Room shared statement that deletes every LD_PAY row whose purchaseToken equals its single
 * argument, which PayDaoImpl binds at index 1.
 */
package db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PayDeleteByTokenStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM LD_PAY WHERE purchaseToken=?";
    }

    public PayDeleteByTokenStatement(RoomDatabase database) {
        super(database);
    }
}
