// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// one of the chat's form dialogs; its listeners cancel it.
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;

public class WorkSheetDialog extends Dialog {
    public WorkSheetDialog(Context context) {
        super(context);
    }

    /** A tap outside the form closes it. */
    public static void handleOuterClick(WorkSheetDialog dialog) {
        dialog.cancel();
    }
}
