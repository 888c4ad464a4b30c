// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the read receipt of one team message: its id, the team, and how many have and have not read it.
package com.qiyukf.nimlib.sdk.msg.model;

public class TeamMsgAckInfo {
    private final String msgId;
    private final String teamId;
    private final int ackCount;
    private final int unAckCount;
    private final String newAccount;

    public TeamMsgAckInfo(String msgId, String teamId, int ackCount, int unAckCount, String newAccount) {
        this.msgId = msgId;
        this.teamId = teamId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
        this.newAccount = newAccount;
    }
}
