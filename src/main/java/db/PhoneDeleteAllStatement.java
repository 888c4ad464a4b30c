/*
 * Room shared statement that removes every row of ld_phone; the newlines and spaces around the SQL
 * do not change its meaning.
 */
package db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PhoneDeleteAllStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "\n        DELETE FROM ld_phone\n    ";
    }

    public PhoneDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
