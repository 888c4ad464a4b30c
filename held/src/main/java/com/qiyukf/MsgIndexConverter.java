/*
 * Wraps search index records into MsgIndexRecord objects tied to one session, keeping list order.
 * Null input gives null, and an empty list gives an empty list.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.search.model.MsgIndexRecord;
import com.qiyukf.nimlib.search.model.NIMIndexRecord;

import java.util.ArrayList;
import java.util.List;

public class MsgIndexConverter {
    public static final int NONE = 0;
    /**
     * Session and message type codes are read from the enums' values once, when the class loads.
     */
    private static final int[] SESSION_TYPES = new int[]{SessionTypeEnum.P2P.getValue(), SessionTypeEnum.Team.getValue(), SessionTypeEnum.SUPER_TEAM.getValue()};
    private static final int[] MSG_TYPES = new int[]{MsgTypeEnum.text.getValue(), MsgTypeEnum.custom.getValue()};

    public MsgIndexConverter() {
    }

    public static List<MsgIndexRecord> toMsgIndexRecords(List<NIMIndexRecord> recordList, String sessionId) {
        if (recordList == null) {
            return null;
        } else {
            ArrayList<MsgIndexRecord> msgIndexRecords = new ArrayList<>(recordList.size());

            for (NIMIndexRecord indexRecord : recordList) {
                // Every record gets the same sessionId, so each call converts records for one
                // session.
                msgIndexRecords.add(new MsgIndexRecord(indexRecord, sessionId));
            }

            return msgIndexRecords;
        }
    }
}
