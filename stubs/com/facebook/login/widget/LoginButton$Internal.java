// Stand-in: Facebook SDK internal member (LoginButton.c) that R8 merged this case into; the served library's LoginButton has no such member and nothing in this build reaches this case.
package com.facebook.login.widget;

public final class LoginButton$Internal {
    private LoginButton$Internal() {}

    public static void c(String appId, LoginButton button) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
