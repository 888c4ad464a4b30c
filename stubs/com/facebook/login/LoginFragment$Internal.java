// Stand-in: Facebook SDK internal member (LoginFragment.b) that R8 merged this case into; the served library's LoginFragment has no such member and nothing in this build reaches this case.
package com.facebook.login;

public final class LoginFragment$Internal {
    private LoginFragment$Internal() {}

    public static void b(LoginFragment owner, LoginClient.Result result) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
