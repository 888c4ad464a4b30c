// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the account and token a chat session signs in with; valid when both are given.
package com.qiyukf.nimlib.sdk.auth;

import android.text.TextUtils;

public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public boolean valid() {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    @Override
    public String toString() {
        return "account: " + account;
    }
}
