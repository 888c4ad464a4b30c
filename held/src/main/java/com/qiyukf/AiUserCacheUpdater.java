/*
 * Turns a successful AI user list response into ObjectWrapper entries and stores them in
 * AiUserCache under the session key taken from the originating request. On failure the cache still
 * receives an empty list for that key.
 */
package com.qiyukf;

import com.qiyukf.nimlib.AppKeyHelper;

import java.util.ArrayList;
import java.util.List;

public class AiUserCacheUpdater extends NotifyHandler {

    @Override
    public void handle(ProtocolMessage msg) {
        List<ObjectWrapper> aiUserList = new ArrayList<>();
        // The session key comes from the request that produced this message, looked up through
        // CommandDispatcher, not from the response.
        SessionKeyResponse extras = (SessionKeyResponse) CommandDispatcher.getInstance().getRequest(msg);
        String sessionKey = extras.getSessionKey();
        if (msg.isSuccess()) {
            AiUserListResponse listResponse = (AiUserListResponse) msg;
            // One app key, derived from the response's session key, is stamped on every user.
            String appKey = AppKeyHelper.getAppKey(listResponse.getSession().getKey());
            for (ProtocolField property : listResponse.getProperties()) {
                ObjectWrapper aiUser = new ObjectWrapper();
                aiUser.setIcon(property.getString(3));
                aiUser.setName(property.getString(2));
                aiUser.setAccountId(property.getString(1));
                aiUser.setType(property.getInteger(4));
                aiUser.setUpdateTime(property.getLong(7));
                aiUser.setExtension(property.getString(8));
                aiUser.setAttributes(property.getString(9));
                aiUser.setAppKey(appKey);

                aiUserList.add(aiUser);
            }
        }
        AiUserCache.getInstance().put(sessionKey, aiUserList);
    }
}
