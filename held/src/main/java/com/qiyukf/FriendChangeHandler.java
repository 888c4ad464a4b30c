package com.qiyukf;

import com.qiyukf.nimlib.friend.FriendDBHelper;
import com.qiyukf.nimlib.sdk.friend.model.FriendChangedNotify;

/**
 * 处理好友变更的事件
 */
public class FriendChangeHandler extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 response) {
        // Each case casts the response and its originating request to specific types; a command id
        // reaching the wrong case throws ClassCastException.
        switch (response.getCommandId()) {

            case 1: {
                FriendResponse addFriendResponse = (FriendResponse) response;
                if (addFriendResponse.isSuccess()) {
                    // Local changes are applied only on success, and use the original request
                    // found by the dispatcher, since the response itself carries no account.
                    AuthRequest friendAuth = (AuthRequest) CommandDispatcher.getInstance().findRequest(addFriendResponse);
                    // Verify types 1 and 3 reset the stored alias to null for that account.
                    if (friendAuth.getVerifyType() == 1 || friendAuth.getVerifyType() == 3) {
                        // 清空之前的备注
                        FriendCacheHelper.setFriendAlias(friendAuth.getAccount(), null);
                    }
                }
                // The event is dispatched whether or not the call succeeded.
                dispatchEvent(addFriendResponse, null);
            }
            break;

            case 2: {
                FriendResponse deleteFriendResponse = (FriendResponse) response;
                if (deleteFriendResponse.isSuccess()) {
                    DeleteFriendRequest friendNotify = (DeleteFriendRequest) CommandDispatcher.getInstance().findRequest(deleteFriendResponse);
                    String account = friendNotify.getAccount();
                    // The row is deleted from the database before listeners are told which account
                    // was removed.
                    FriendDBHelper.deleteFriend(account, friendNotify.isDeleteAlias());
                    TeamCache.notifyFriendChanged(new FriendChangedNotify(null, account));
                }
                dispatchEvent(deleteFriendResponse, null);
            }
            break;

            case 3: {
                FriendResponse updateFriendResponse = (FriendResponse) response;
                if (updateFriendResponse.isSuccess()) {
                    UpdateFriendRequest friendNotify = (UpdateFriendRequest) CommandDispatcher.getInstance().findRequest(updateFriendResponse);
                    FriendCacheHelper.applyFriendUpdate(friendNotify.getFriend());
                }
                dispatchEvent(updateFriendResponse, null);
            }
            break;
        }
    }
}
