/*
 * Room shared statement that deletes the ld_phone rows whose deviceId equals the single argument
 * bound at parameter index 1.
 */
package db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PhoneDeleteByDeviceStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM ld_phone WHERE deviceId=?";
    }

    public PhoneDeleteByDeviceStatement(RoomDatabase database) {
        super(database);
    }
}
