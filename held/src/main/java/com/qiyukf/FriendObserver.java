/*
 * Applies friend and user-info responses from the server to local storage and caches, branching on
 * the response's command id. The friend-list branch stores every item, then reports accounts whose
 * valid flag is zero as removed and the rest as current in one FriendChangedNotify. The user-info
 * branch stores its entries in bulk. Both list branches record the message's timetag even when the
 * list is empty. The remaining branches set one friend's alias, delete a friend and notify, or
 * apply a tag update only when the response reports success; other command ids are ignored.
 */
package com.qiyukf;

import com.qiyukf.nimlib.friend.FriendDBHelper;
import com.qiyukf.nimlib.sdk.friend.model.Friend;
import com.qiyukf.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.List;

public class FriendObserver extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 response) {
        byte cmdid = response.getCommandId();
        if (cmdid == 5) {
            FriendListMessage message = (FriendListMessage) response;

            List<ProtocolField> items = message.getItems();
            ArrayList<FriendInfo> friends = new ArrayList<>(items.size());

            ArrayList<Friend> friendList = new ArrayList<>();
            ArrayList<String> friendAccounts = new ArrayList<>();
            for (ProtocolField item : items) {
                FriendInfo info = FriendInfo.fromField(item);
                friends.add(info);

                // a zero flag marks an account that is no longer a friend
                if (info.getValidFlag().intValue() == 0) {
                    friendAccounts.add(info.getAccount());
                } else {
                    friendList.add(info);
                }
            }

            // All items go to the database, removed ones included; the write is skipped for an
            // empty list, but the timetag below is still saved.
            if (friends.size() > 0) {
                FriendDBHelper.saveFriends(friends);
            }
            CacheManager.saveFriendTimetag(message.getTimetag());

            FriendChangedNotify notify = new FriendChangedNotify(friendList, friendAccounts);
            TeamCache.notifyFriendChanged(notify);
        } else if (cmdid == 6) {
            FriendListMessage message = (FriendListMessage) response;

            List<ProtocolField> items = message.getItems();
            ArrayList<com.qiyukf.nimlib.user.UserInfoEntry> infoList = new ArrayList<>(items.size());
            for (ProtocolField item : items) {
                infoList.add(com.qiyukf.nimlib.user.UserInfoEntry.fromField(item));
            }
            if (infoList.size() > 0) {
                UserStore.saveAll(infoList);
            }
            CacheManager.saveUserInfoTimetag(message.getTimetag());
        } else if (cmdid == 101) {
            SessionStatePacket session = (SessionStatePacket) response;
            byte state = session.getStatus();
            // Only statuses 1 and 3 change the alias. When the payload's integer field 0 is 1, the
            // alias is its string field 1; otherwise null is passed.
            if (state == 1 || state == 3) {
                ProtocolField payload = session.getPayload();
                String op = payload.getInt(0) == 1 ? payload.getString(1) : null;
                FriendCacheHelper.setFriendAlias(session.getToken(), op);
            }
        } else if (cmdid == 102) {
            ServerNotifyMessage message = (ServerNotifyMessage) response;
            String account = message.getPayload();
            FriendDBHelper.deleteFriendInfo(account);
            // This notify carries no friend list, only the single deleted account.
            TeamCache.notifyFriendChanged(new FriendChangedNotify(null, account));
        } else if (cmdid == 103) {
            GetTagsResponse tags = (GetTagsResponse) response;
            if (tags.isSuccess()) {
                FriendCacheHelper.applyFriendUpdate(tags.getPayload());
            }
        }
    }
}
