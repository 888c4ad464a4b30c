// Stand-in: Facebook SDK internal member (ModelManager.TaskHandler.Companion.b) that R8 merged this case into; the served library's ModelManager.TaskHandler.Companion has no such member and nothing in this build reaches this case.
package com.facebook.appevents.ml;

public final class ModelManager$TaskHandler$Internal {
    private ModelManager$TaskHandler$Internal() {}

    public static void b(java.util.List tasks, java.io.File file) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
