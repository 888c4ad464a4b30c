/*
 * Handles the result of an account login request. On success it stores the returned session in the
 * manager. When no account id is stored yet, it migrates messages from the converted user id to
 * the new account. It then saves the user-to-account mapping, user data and token, and reports
 * code 200 on the main thread. A failure reports the server's code and an exception reports 1000,
 * both also posted to the main thread.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.unicorn.api.YSFUserInfo;

class AccountLoginCallback implements RequestCallback<AuthSession> {

    final YSFUserInfo userInfo;
    final SessionAccountManager manager;

    public AccountLoginCallback(SessionAccountManager manager, YSFUserInfo userInfo) {
        this.manager = manager;
        this.userInfo = userInfo;
    }

    @Override
    public void onException(Throwable throwable) {
        MainHandlerProvider.getHandler().post(() -> notifyException());
    }

    @Override
    public void onFailed(int code) {
        MainHandlerProvider.getHandler().post(() -> notifyFailure(code));
    }

    @Override
    public void onSuccess(AuthSession param) {
        SessionAccountManager.setAuthSession(manager, param);
        AbsUnicornLog.i("AccountManager", "MixSDK qiyu account:" + param.getLoginInfo().getAccount());
        final String oriUserId = SessionAccountManager.getAccountId(manager);
        // Migration runs only when the manager holds no account id and the user id is non-empty.
        // For example, a stored "" with userId "u1" converts "u1" and moves its messages to the
        // new login account.
        if (TextUtils.isEmpty(oriUserId) && !TextUtils.isEmpty(userInfo.userId)) {
            String convertedId = AccountIds.convert(userInfo.userId);
            // A conversion that yields an empty id skips the migration, but the account is still
            // saved below.
            if (!TextUtils.isEmpty(convertedId)) {
                NIMClient.getService(MsgService.class).migrateMessages(convertedId, param.getLoginInfo().getAccount(), true);
            }
        }
        SessionAccountManager.saveAccount(manager, userInfo.userId, param.getLoginInfo().getAccount());
        AccountIds.store(userInfo.data);
        // A null token is skipped rather than stored.
        if (userInfo.authToken != null) {
            AccountIds.storeToken(userInfo.authToken);
        }
        // Success is posted only after every storage step above has run, so main-thread listeners
        // are told last.
        MainHandlerProvider.getHandler().post(() -> notifySuccess());
    }

    private void notifyFailure(int code) {
        SessionAccountManager.onLoginResult(manager, code);
    }

    private void notifySuccess() {
        SessionAccountManager.onLoginResult(manager, 200);
    }

    /**
     * A thrown exception is reported as the fixed code 1000, just as success uses 200. onFailed
     * passes the server's code through unchanged.
     */
    private void notifyException() {
        SessionAccountManager.onLoginResult(manager, 1000);
    }
}
