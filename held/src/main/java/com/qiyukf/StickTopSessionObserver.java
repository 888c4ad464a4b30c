/*
 * Syncs the stick-top session list. The timetag of every StickTopSessionMessage is saved, and when
 * the message reports an update the stored list is wiped, rewritten with the message's entries and
 * posted to observers on the event bus.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.qiyukf.nimlib.session.MsgDBHelper;

import java.util.ArrayList;

public class StickTopSessionObserver extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 response) {
        if (response instanceof StickTopSessionMessage) {
            StickTopSessionMessage message = (StickTopSessionMessage) response;
            CacheManager.saveStickTopSessionTimetag(message.getTimetag());

            if (message.hasUpdate()) {
                ArrayList<StickTopSessionInfo> infoList = message.getSessionInfos();
                MsgDBHelper.clearStickTopSession();
                MsgDBHelper.saveStickTopSession(infoList);
                EventBus.post("MsgServiceObserve/observeSyncStickTopSession", infoList);
            }
        }
    }
}
