// Stand-in: Qiyu (unicorn) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.unicorn.ui.worksheet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class WorkSheetAttachPreviewLayout extends FrameLayout {
    private WorkSheetAttachPreviewLayout(Context context) {
        super(context);
    }

    public static void a(WorkSheetAttachPreviewLayout layout, View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
