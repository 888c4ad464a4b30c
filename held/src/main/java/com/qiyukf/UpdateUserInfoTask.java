/*
 * Runs a user-info update off the calling thread. The constructor stores the app credentials, user
 * data and callback, and doInBackground forwards them to AppInfoUploader.updateUserInfo.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.util.BackgroundTask;

class UpdateUserInfoTask extends BackgroundTask<Void, Void, Void> {

    final String appKey;

    final String appSecret;

    final YSFUserInfo userInfo;

    final RequestCallback<Void> callback;

    public UpdateUserInfoTask(SessionAccountManager accountMgr, String type, String appKey, String appSecret, YSFUserInfo userInfo, RequestCallback<Void> callback) {
        super(type);
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] params) {
        // Reads userId, data and authToken from userInfo only when the task runs, so a null
        // userInfo throws here; the task itself returns null.
        AppInfoUploader.updateUserInfo(appKey, appSecret, userInfo.userId, userInfo.data, userInfo.authToken, callback);
        return null;
    }
}
