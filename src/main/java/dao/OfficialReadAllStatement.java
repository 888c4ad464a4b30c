package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks every row of msg_official read (msg_state 1); used by OfficialDaoImpl.readAllMsg.
 */
public final class OfficialReadAllStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE msg_official SET msg_state = 1";
    }

    public OfficialReadAllStatement(RoomDatabase database) {
        super(database);
    }
}
