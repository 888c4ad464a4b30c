// Stand-in: Facebook SDK internal member (ContextCreateDialog.a) that R8 merged this case into; the served library's ContextCreateDialog has no such member and nothing in this build reaches this case.
package com.facebook.gamingservices;

public final class ContextCreateDialog$Internal {
    private ContextCreateDialog$Internal() {}

    public static void a(ContextCreateDialog owner, com.facebook.GraphResponse response) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
