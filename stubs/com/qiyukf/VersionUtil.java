// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// Android version checks.
package com.qiyukf;

import android.os.Build;

public final class VersionUtil {
    public static boolean isAndroid14OrAbove() {
        return Build.VERSION.SDK_INT >= 34;
    }
}
