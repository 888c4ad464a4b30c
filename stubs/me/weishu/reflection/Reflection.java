// Stand-in for FreeReflection (me.weishu.reflection), written for this project from its callers.
package me.weishu.reflection;

import android.content.Context;

/** Hidden-API unsealing; this stand-in does nothing and reports success (0). */
public final class Reflection {
    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}
