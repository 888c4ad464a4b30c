package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.message.bean.OfficialMessage;

/**
 * Room insert adapter for msg_official. INSERT OR REPLACE: a message fetched again overwrites the
 * stored row with the same id.
 */
public final class OfficialInsertionAdapter extends EntityInsertionAdapter<OfficialMessage> {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `msg_official` (`id`,`title`,`content`,`msg_img_url`,`msg_link`,`create_time`,`msg_type`,`app_create_time`,`msg_state`,`msg_link_type`,`uid`,`msg_category`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, OfficialMessage value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getTitle());
        bindText(stmt, 3, value.getContent());
        bindText(stmt, 4, value.getImgUrl());
        bindText(stmt, 5, value.getMsgLink());
        bindText(stmt, 6, value.getCreateTime());
        stmt.bindLong(7, value.getMsgType());
        stmt.bindLong(8, value.getAppCreateTime());
        stmt.bindLong(9, value.isRead());
        stmt.bindLong(10, value.getLinkType());
        bindText(stmt, 11, value.getUid());
        stmt.bindLong(12, value.getMsgCategory());
    }

    static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    public OfficialInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
