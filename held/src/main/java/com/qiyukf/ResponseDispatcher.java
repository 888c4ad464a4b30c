/*
 * Handles protocol responses by command number. For each handled command it checks the outcome,
 * uses CommandDispatcher.route to get the object paired with the response, copies its data into
 * UserStore, CacheManager or TeamCache, and then calls dispatchEvent. The event fires whether or
 * not the outcome was a success. Commands other than 3, 5, 7, 10, 13 and 15 are ignored without
 * any event.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.user.UserInfoData;
import com.qiyukf.nimlib.user.UserInfoDBHelper;

import java.util.ArrayList;

public class ResponseDispatcher extends AbstractEventDispatcher {
    public ResponseDispatcher() {
    }

    @Override
    public void dispatch(Response2 message) {
        switch (message.getCommand()) {
            case 3:
                StatusResponse statusResponse = (StatusResponse) message;
                // Only a 200 status stores the session token and flag from the routed object;
                // other codes still reach the event below.
                if (statusResponse.getStatusCode() == 200) {
                    SessionPacket sessionPacket = (SessionPacket) CommandDispatcher.getInstance().route(statusResponse);
                    UserStore.updateSession(sessionPacket.getToken(), sessionPacket.isFlag());
                }
                dispatchEvent(statusResponse, null);
                return;
            case 5:
                StatusResponse statusResponse2 = (StatusResponse) message;
                if (statusResponse2.getStatusCode() == 200) {
                    StatusSyncRequest statusSyncRequest = (StatusSyncRequest) CommandDispatcher.getInstance().route(statusResponse2);
                    UserStore.updateStatus(statusSyncRequest.getText(), statusSyncRequest.isEnabled());
                }
                dispatchEvent(statusResponse2, null);
                return;
            case 7:
                ItemListResponse2 itemListResponse = (ItemListResponse2) message;
                ArrayList<UserInfoData> arrayList = new ArrayList<>();
                if (itemListResponse.getStatusCode() == 200) {
                    for (Item2 item : itemListResponse.getItems()) {
                        arrayList.add(UserInfoData.fromItem(item));
                    }
                }
                // An empty list, from a non-200 status or from no items, skips the store update
                // but is still passed as the event payload.
                if (arrayList.size() > 0) {
                    UserStore.updateUsers(arrayList);
                }
                dispatchEvent(itemListResponse, arrayList);
                return;
            case 10:
                UserInfoRequest userInfoRequest = (UserInfoRequest) message;
                if (userInfoRequest.isValid()) {
                    UserInfoResponse userInfoResponse = (UserInfoResponse) CommandDispatcher.getInstance().route(userInfoRequest);
                    if (userInfoResponse != null) {
                        UserStore.updateUsers(userInfoResponse.getUsers());
                        // The time tag is written to both the in-memory cache and the database
                        // only when positive; a zero or negative value writes neither.
                        if (userInfoRequest.getTimestamp() > 0) {
                            UserStateCache.Holder.INSTANCE.setTimestamp(userInfoRequest.getTimestamp());
                            UserInfoDBHelper.updateTimeTag(SdkContext.getContext(), userInfoRequest.getTimestamp());
                        }
                    }
                }
                dispatchEvent(userInfoRequest, null);
                return;
            case 13:
                Response2 statusResponse3 = (StatusResponse) message;
                if (statusResponse3.getStatusCode() == 200) {
                    // The request of this command carries no fields, so there is nothing to store.
                    CommandDispatcher.getInstance().route(statusResponse3);
                }
                dispatchEvent(statusResponse3, null);
                return;
            case 15:
                SyncRequest syncRequest = (SyncRequest) message;
                if (syncRequest.isValid()) {
                    RequestPacket2 requestPacket = (RequestPacket2) CommandDispatcher.getInstance().route(syncRequest);
                    if (requestPacket != null) {
                        // The timestamp is saved before the entries are read, so it is stored even
                        // if the parsing below throws.
                        CacheManager.saveTimestamp(syncRequest.getTimestamp());
                        Item2 item = requestPacket.getItem();
                        // Defaults to enabled when no entry has key 1. The flag goes to
                        // CacheManager only when that key is present, while TeamCache always gets
                        // the result.
                        boolean enabled = true;
                        for (int i = 0; i < item.entries.size(); i++) {
                            if (item.entries.keyAt(i) == 1) {
                                // The value must parse as an integer, or Integer.parseInt throws
                                // NumberFormatException. Only exactly 1 means enabled, so 0 and 2
                                // both disable.
                                enabled = Integer.parseInt(item.getValue(i)) == 1;
                                CacheManager.saveFlag(enabled);
                            }
                        }
                        TeamCache.setEnabled(enabled);
                    }
                }
                dispatchEvent(syncRequest, null);
                return;
            default:
                return;
        }
    }
}
