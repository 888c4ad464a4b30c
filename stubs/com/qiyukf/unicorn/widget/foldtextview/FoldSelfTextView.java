// Stand-in: Qiyu (unicorn) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.unicorn.widget.foldtextview;

import android.view.View;

public final class FoldSelfTextView {
    private FoldSelfTextView() {}

    public static void b(FoldSelfTextView textView, View clicked) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
