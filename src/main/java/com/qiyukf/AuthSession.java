/*
 * Holds the login info and push flag for one authentication. toString prints them on
 * CRLF-separated lines, together with fixed "exchanges: null" and "isHisAccount: false" lines.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.auth.LoginInfo;

public class AuthSession {
    private LoginInfo loginInfo;
    private boolean push;

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    @Override
    public String toString() {
        return "auth: " + loginInfo + "\r\nexchanges: null" + "\r\npush: " + push
                + "\r\nisHisAccount: false";
    }
    public void setLoginInfo(LoginInfo info)
    {
        this.loginInfo = info;
    }

    public void setPush(boolean push)
    {
        this.push = push;
    }
}
