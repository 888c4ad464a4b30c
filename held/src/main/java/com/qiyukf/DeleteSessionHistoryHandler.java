/*
 * Applies server-reported deletions of session history to local storage. onResponse passes failed
 * results straight to dispatchEvent with null data, then handles either a batch notification or a
 * single deletion. For each affected session it clears team receipts, deletes stored messages from
 * time 0 up to the deletion time, and rebuilds the recent-contact entry when that contact's time
 * is not later than the deletion. It then saves a last-delete time in the cache and posts the
 * delete options on the observeDeleteSessionHistoryMsgs event.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.qiyukf.nimlib.session.MsgDBHelper;
import com.qiyukf.nimlib.session.RecentContactFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeleteSessionHistoryHandler extends AbstractEventDispatcher {

    /**
     * Orders two delete options by time, ascending, through the same comparison as
     * compareDeleteTimes.
     */
    public static int compareByTime(SessionMsgDeleteOption lhs, SessionMsgDeleteOption rhs) {
        return compareDeleteTimes(lhs, rhs);
    }

    @Override
    public void onResponse(Response2 result) {
        if (!result.isSuccess()) {
            dispatchEvent(result, null);
            return;
        }

        if (result instanceof BatchDeleteSessionHistoryNotify) {
            BatchDeleteSessionHistoryNotify resultImpl = (BatchDeleteSessionHistoryNotify) result;
            List<Item2> histories = resultImpl.getHistories();
            deleteSessionHistories(histories);
        } else if (result instanceof SessionInfoRequest) {
            SessionInfoRequest resultImpl = (SessionInfoRequest) result;
            SessionMsgDeleteOption item = SessionMsgDeleteOption.fromProperty(resultImpl.getPacket());
            TeamReceiptManager.getInstance().clearReceipts(item.getSessionId(), item.getSessionType());
            // The range from 0 to the option's time removes the session's older messages from the
            // local database.
            MsgDBHelper.deleteRangeHistory(item.getSessionId(), item.getSessionType(), 0, item.getTime());
            RecentContactImpl recentContact = MsgDBHelper.queryRecentContact(item.getSessionId(), item.getSessionType());
            // A contact with a newer time keeps its entry; for example, a contact at 1500 with a
            // deletion at 1000 is left as it is, and in this single-deletion path no event is
            // posted.
            if (recentContact != null && recentContact.getTime() <= item.getTime()) {
                CacheManager.setLastDeleteTime(item.getTime());
                TeamCache.updateRecentContact(RecentContactFactory.create(item.getSessionId(), item.getSessionType(), recentContact));

                List<SessionMsgDeleteOption> items = new ArrayList<>(1);
                items.add(item);
                EventBus.post("MsgServiceObserve/observeDeleteSessionHistoryMsgs", items);
            }
        }
    }

    private void deleteSessionHistories(List<Item2> histories) {
        List<SessionMsgDeleteOption> items = CollectionUtils2.transform(histories, false, new androidx.concurrent.futures.a_2(7));
        // An empty conversion result ends here, so no cache update and no event happen for an
        // empty batch.
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }

        List<RecentContactImpl> recentContactList = new ArrayList<>(items.size());
        for (SessionMsgDeleteOption item : items) {
            TeamReceiptManager.getInstance().clearReceipts(item.getSessionId(), item.getSessionType());
            MsgDBHelper.deleteRangeHistory(item.getSessionId(), item.getSessionType(), 0, item.getTime());

            RecentContactImpl recentContact = MsgDBHelper.queryRecentContact(item.getSessionId(), item.getSessionType());
            if (recentContact != null && recentContact.getTime() <= item.getTime()) {
                recentContactList.add(RecentContactFactory.create(item.getSessionId(), item.getSessionType(), recentContact));
            }
        }

        // The option with the largest time sets the stored last-delete time; with deletions at 100
        // and 250, 250 is saved. In the batch path the event is posted even if no recent contact
        // matched.
        SessionMsgDeleteOption item = (SessionMsgDeleteOption) Collections.max(items, new DeleteOptionComparator(0));
        CacheManager.setLastDeleteTime(item.getTime());
        TeamCache.updateRecentContacts(recentContactList);
        EventBus.post("MsgServiceObserve/observeDeleteSessionHistoryMsgs", items);
    }

    private static int compareDeleteTimes(SessionMsgDeleteOption lhs, SessionMsgDeleteOption rhs) {
        long lt = lhs.getTime();
        long rt = rhs.getTime();

        return Long.compare(lt, rt);
    }
}
