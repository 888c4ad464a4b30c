/*
 * Handles the reply to an account upload made for a SessionAccountManager. Each outcome ends by
 * posting SessionAccountManager.notifyResult on the main handler: exception passes 1000, failure
 * passes the failure code, and success passes 200. On success it first adopts the returned session
 * if its account differs from the current one. It then may migrate stored messages, saves the user
 * id to account mapping, and stores the user data and any auth token.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.unicorn.api.YSFUserInfo;

class AccountUploadCallback implements RequestCallback<AuthSession> {

    final SessionAccountManager owner;
    final YSFUserInfo userInfo;

    public AccountUploadCallback(SessionAccountManager owner, YSFUserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void onException(Throwable exception) {
        MainHandlerProvider.getHandler().post(() -> retryLater());
    }

    @Override
    public void onFailed(int code) {
        // The failure code is passed through unchanged as the notifyResult argument.
        MainHandlerProvider.getHandler().post(() -> retryAfterDelay(code));
    }

    @Override
    public void onSuccess(AuthSession session) {
        // The session belongs to another account, so the switch is marked and the pending timeout
        // runnable is removed before the owner is reset. This keeps that timeout from running
        // against the state being replaced by applySession.
        if (!session.getLoginInfo().getAccount().equals(AccountIds.getCurrentAccount())) {
            AbsUnicornLog.i("AccountManager", "uploadCrmInfo onSuccess account not equal");

            owner.switchedAccount.set(true);
            owner.handler.removeCallbacks(owner.timeoutRunnable);
            SessionAccountManager.reset(owner);

            owner.applySession(session, true);
        }

        String fromAccount = AccountIds.getAccountByUserId(userInfo.userId);
        String toAccount = AppInfoProvider.getAccount();
        AbsUnicornLog.i("AccountManager", "from Account:" + fromAccount);
        AbsUnicornLog.i("AccountManager", "to Account:" + toAccount);
        // Migration runs only when no last account is recorded, a user id is given, and both
        // resolved accounts are non-empty and differ. For example, "a" to "b" moves messages,
        // while "a" to "a" does nothing.
        if (TextUtils.isEmpty(owner.lastAccount) && !TextUtils.isEmpty(userInfo.userId)) {
            String from = AccountIds.getAccountByUserId(userInfo.userId);
            String to = AppInfoProvider.getAccount();
            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && !from.equals(to)) {
                AbsUnicornLog.i("AccountManager", "migrateMessages from:" + from + " to:" + to);
                NIMClient.getService(MsgService.class).migrateMessages(from, to, true);
            }
        }
        SessionAccountManager.saveAccount(owner, userInfo.userId, AppInfoProvider.getAccount());

        AccountIds.setUserData(userInfo.data);

        if (userInfo.authToken != null) {
            AccountIds.setAuthToken(userInfo.authToken);
        }
        MainHandlerProvider.getHandler().post(() -> retryAfter200ms());
    }

    private void retryLater() {
        SessionAccountManager.notifyResult(owner, 1000);
    }

    private void retryAfterDelay(int delayInMillis) {
        SessionAccountManager.notifyResult(owner, delayInMillis);
    }

    private void retryAfter200ms() {
        SessionAccountManager.notifyResult(owner, 200);
    }

}
