/*
 * Schema option for the delete_message_record table at a given database version. getSubOptions
 * returns the full create statements, which use a uuid primary key and a uuid index.
 * getSubOptionsFor returns ALTER statements that add the time, server_id and from_account columns,
 * and it does not read lastOption.
 */
package com.qiyukf;

class DeleteMessageRecordSchema extends OptionGroup.Option2 {
    public DeleteMessageRecordSchema(int dbVersion) {
        super(dbVersion);
    }

    @Override
    public String[] getSubOptions() {
        String[] sqls = new String[2];
        sqls[0] = "CREATE TABLE IF NOT EXISTS delete_message_record("
                + "uuid VARCHAR(32) NOT NULL, "
                + "session_id Varchar(32), "
                + "session_type Integer, "
                + "time Integer, "
                + "server_id Integer, "
                + "from_account Varchar, "
                + "PRIMARY KEY (uuid))";
        sqls[1] = "CREATE INDEX IF NOT EXISTS "
                + "deletemsgrecord_uuid_index on delete_message_record(uuid)";
        return sqls;
    }

    @Override
    public String[] getSubOptionsFor(OptionGroup.Option2 lastOption) {
        String[] sqls = new String[3];
        sqls[0] = "ALTER TABLE delete_message_record ADD time Integer";
        sqls[1] = "ALTER TABLE delete_message_record ADD server_id Integer";
        sqls[2] = "ALTER TABLE delete_message_record ADD from_account Varchar";
        return sqls;
    }
}
