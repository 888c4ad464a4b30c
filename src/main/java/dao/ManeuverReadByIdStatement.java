package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks the msg_maneuver row with the bound id read (msg_state 1); used by ManeuverDaoImpl.readSepMsg.
 */
public final class ManeuverReadByIdStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE msg_maneuver SET msg_state = 1 WHERE id = ?";
    }

    public ManeuverReadByIdStatement(RoomDatabase database) {
        super(database);
    }
}
