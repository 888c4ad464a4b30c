// Stand-in: Qiyu SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.uikit.session.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class WatchVideoActivity {
    private WatchVideoActivity() {}

    public static void h(PopupWindow popup, View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
