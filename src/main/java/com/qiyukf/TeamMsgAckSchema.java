/*
 * Gives the SQL for the team_msg_ack table at one schema version: full creation for a fresh
 * database, or a single column addition when upgrading from the previous option.
 */
package com.qiyukf;

class TeamMsgAckSchema extends OptionGroup.Option2 {
    public TeamMsgAckSchema(int version) {
        super(version);
    }

    @Override
    public String[] getSubOptions() {
        // IF NOT EXISTS lets this run again on a database that already has the table; msgid is the
        // key, so each message has one row.
        String sql = "CREATE TABLE IF NOT EXISTS team_msg_ack" +
                "(msgid Varchar(32) NOT NULL, " +
                "serverid Varchar(32), " +
                "tid Varchar(32) NOT NULL, " +
                "snapshot TEXT, " +
                "bitmap Varchar(512), " +

                "PRIMARY KEY (msgid))";
        return new String[]{sql};
    }

    @Override
    public String[] getSubOptionsFor(OptionGroup.Option2 preVersionOption) {
        String sql = "ALTER TABLE team_msg_ack ADD serverid Varchar(32)";
        return new String[]{sql};
    }
}
