// Stand-in: Facebook SDK internal member (ModelManager.c, one of its private lambdas) that R8 merged this case into; the served library's ModelManager has no such member and nothing in this build reaches this case.
package com.facebook.appevents.ml;

public final class ModelManager$Internal {
    private ModelManager$Internal() {}

    public static void c() { throw new UnsupportedOperationException("library internal; not in this build"); }
}
