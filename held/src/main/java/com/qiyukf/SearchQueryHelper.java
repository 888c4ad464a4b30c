/*
 * Builds raw SQL over the msghistory table to find messages whose content matches every
 * space-separated keyword, then maps the cursor rows into NIMIndexRecord objects. searchByKeywords
 * groups hits by session id, so each session gives one row with a match count. searchBySession
 * limits matches to one session id and type and reports a count of 1 for each message. Both share
 * queryIndexRecords, which reads columns by position, so both select lists must keep the same
 * column order.
 */
package com.qiyukf;

import android.database.Cursor;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.search.model.NIMIndexRecord;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryHelper {

    public static List<NIMIndexRecord> searchByKeywords(String keyword, int wordsLimit) {
        // Each keyword becomes one AND-ed like clause, so "foo bar" gives "content like <foo> and
        // content like <bar>".
        String[] keywords = keyword.trim().split(" ");
        if (keywords != null && keywords.length >= 1) {
            StringBuilder sql = new StringBuilder()
                    .append("select msgtype,messageid,sessiontype,id,time,content,count(*) from msghistory where content like ")
                    .append(SqlUtils.toLikePattern(keywords[0]));
            if (keywords.length > 1) {
                for (int i = 1; i < keywords.length; i++) {
                    sql.append(" and content like ")
                            .append(SqlUtils.toLikePattern(keywords[i]));
                }
            }
            // Grouping by id folds the matches of one session into a single row, and count(*)
            // fills column 6 with that session's number of hits. Rows are sorted newest first and
            // limited to wordsLimit.
            return queryIndexRecords(sql.append(" group by id having max(time) order by time desc limit ").append(wordsLimit).toString());
        }
        return null;
    }

    public static List<NIMIndexRecord> searchBySession(SessionTypeEnum sessionTypeEnum, String sessionId, String keyword, int limit) {
        String[] keywords = keyword.trim().split(" ");
        if (keywords != null && keywords.length >= 1) {
            // The session id is escaped and the session type is compared by its value. Column 6 is
            // the constant 1, so every record's count is 1.
            StringBuilder sql = new StringBuilder().append("select msgtype,messageid,sessiontype,id,time,content,1")
                    .append(" from msghistory where id='").append(SqlUtils.escape(sessionId))
                    .append("' and sessiontype='").append(sessionTypeEnum.getValue())
                    .append("' and content like ").append(SqlUtils.toLikePattern(keywords[0]));

            if (keywords.length > 1) {
                for (int i = 1; i < keywords.length; i++) {
                    sql.append(" and content like ")
                            .append(SqlUtils.toLikePattern(keywords[i]));
                }
            }
            StringBuilder temp = sql.append(" order by time desc limit ").append(limit);
            return queryIndexRecords(temp.toString());
        }
        return null;
    }

    /**
     * Runs the SQL and reads each row by column position: 0 message type into subtype, 1 message
     * id into dataid, 2 session type, 3 session id, 4 time, 5 content and 6 count. A null cursor
     * gives an empty list.
     */
    private static ArrayList<NIMIndexRecord> queryIndexRecords(String sql) {
        Cursor cursor = DbManager.getInstance().getDatabase().rawQuery(sql);
        if (cursor == null) {
            return new ArrayList<NIMIndexRecord>();
        }
        ArrayList<NIMIndexRecord> records = new ArrayList<NIMIndexRecord>();
        while (cursor.moveToNext()) {
            NIMIndexRecord record = new NIMIndexRecord();
            // Every record gets the same fixed type value.
            record.type = 65536L;
            record.subtype = cursor.getInt(0);
            record.dataid = cursor.getLong(1);
            SessionTypeEnum id = SessionTypeEnum.typeOfValue(cursor.getInt(2));
            String sessionId = cursor.getString(3);
            int ignored = SearchIndexConfig.value;
            // The record id joins the session type value and the session id with an underscore, so
            // type value 1 with id "abc" gives "1_abc".
            record.id = id.getValue() + "_" + sessionId;
            record.time = cursor.getLong(4);
            record.content = cursor.getString(5);
            record.count = cursor.getInt(6);
            records.add(record);
        }
        // The cursor is closed after the loop if it is still open.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return records;
    }
}
