package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks the msg_official row with the bound id read (msg_state 1); used by OfficialDaoImpl.readSepMsg.
 */
public final class OfficialReadByIdStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE msg_official SET msg_state = 1 WHERE id = ?";
    }

    public OfficialReadByIdStatement(RoomDatabase database) {
        super(database);
    }
}
