/*
 * Supplies the SQL for the lstmsg table. getSubOptions returns statements that create the table
 * with a unique index on uid and sessiontype and plain indexes on time and sort_order.
 * getSubOptionsFor returns statements that upgrade an older table by adding update_time,
 * create_time and sort_order, indexing them and filling them from time. The constructor's version
 * goes to the parent Option2.
 */
package com.qiyukf;

class LstMsgSchema extends OptionGroup.Option2 {

    public LstMsgSchema(int version) {
        super(version);
    }

    /**
     * The unique index allows at most one row for each pair of uid and sessiontype.
     */
    @Override
    public String[] getSubOptions() {
        // lstmsg 建表及索引
        return new String[]{"CREATE TABLE IF NOT EXISTS lstmsg(uid Varchar(16) NOT NULL, messageId long, msgstatus INTEGER, "
                + "sessiontype INTEGER, unreadnum INTEGER, content Varchar(512), time long, tag INTEGER default 0, tag_time long default 0,"
                + " fromuid Varchar(16), msgtype INTEGER, attach TEXT, extension Varchar(1024), update_time INTEGER default 0, "
                + "create_time INTEGER default 0, sort_order INTEGER default 0)", "CREATE UNIQUE INDEX IF NOT EXISTS lstmsg_uid_sessiontype "
                + "on lstmsg(uid, sessiontype)", "CREATE INDEX IF NOT EXISTS lstmsg_time_index on lstmsg(time)", "CREATE INDEX IF NOT EXISTS " +
                "lstmsg_sort_order_index on lstmsg(sort_order)"};
    }

    /**
     * The final UPDATE copies time into the three new columns only for the 10000 rows with the
     * earliest time. Any other rows keep the default 0.
     */
    @Override
    public String[] getSubOptionsFor(OptionGroup.Option2 old) {
        // 旧表升级：补充 update_time、create_time、sort_order 字段和索引，并用 time 回填
        return new String[]{"ALTER TABLE lstmsg ADD update_time INTEGER default 0",
                "ALTER TABLE lstmsg ADD create_time INTEGER default 0", "ALTER TABLE lstmsg ADD sort_order INTEGER default 0",
                "CREATE INDEX IF NOT EXISTS lstmsg_time_index on lstmsg(time)",
                "CREATE INDEX IF NOT EXISTS lstmsg_sort_order_index on lstmsg(sort_order)",
                "UPDATE lstmsg SET update_time = time, create_time = time, sort_order = time WHERE rowid IN (SELECT rowid FROM lstmsg ORDER BY time LIMIT 10000)"
        };
    }

}
