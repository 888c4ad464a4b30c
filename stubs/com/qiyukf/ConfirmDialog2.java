// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// one of the chat's form dialogs; its listeners cancel it.
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;

public class ConfirmDialog2 extends Dialog {
    public ConfirmDialog2(Context context) {
        super(context);
    }
}
