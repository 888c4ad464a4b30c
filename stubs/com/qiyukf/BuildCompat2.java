// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// Android version checks.
package com.qiyukf;

import android.os.Build;

public final class BuildCompat2 {
    /** Android 14 lets the user grant access to some photos only. */
    public static boolean supportsPartialMediaAccess() {
        return Build.VERSION.SDK_INT >= 34;
    }
}
