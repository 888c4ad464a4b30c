package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks every row of msg_maneuver read (msg_state 1); used by ManeuverDaoImpl.readAllMsg.
 */
public final class ManeuverReadAllStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE msg_maneuver SET msg_state = 1";
    }

    public ManeuverReadAllStatement(RoomDatabase database) {
        super(database);
    }
}
