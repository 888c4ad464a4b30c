package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.message.bean.ManeuverMessage;

/**
 * Room insert adapter for msg_maneuver. INSERT OR REPLACE: a message fetched again overwrites the
 * stored row with the same id.
 */
public final class ManeuverInsertionAdapter extends EntityInsertionAdapter<ManeuverMessage> {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `msg_maneuver` (`id`,`title`,`content`,`msg_img_url`,`msg_link`,`create_time`,`msg_type`,`app_create_time`,`msg_state`,`msg_link_type`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, ManeuverMessage value) {
        stmt.bindLong(1, value.getId());
        OfficialInsertionAdapter.bindText(stmt, 2, value.getTitle());
        OfficialInsertionAdapter.bindText(stmt, 3, value.getContent());
        OfficialInsertionAdapter.bindText(stmt, 4, value.getImgUrl());
        OfficialInsertionAdapter.bindText(stmt, 5, value.getMsgLink());
        OfficialInsertionAdapter.bindText(stmt, 6, value.getCreateTime());
        stmt.bindLong(7, value.getMsgType());
        stmt.bindLong(8, value.getAppCreateTime());
        stmt.bindLong(9, value.isRead());
        stmt.bindLong(10, value.getLinkType());
        OfficialInsertionAdapter.bindText(stmt, 11, value.getUid());
    }

    public ManeuverInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
