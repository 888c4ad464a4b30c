// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk.dialog;

import android.app.Dialog;
import android.content.Context;

/** Dialog for sending a LINE message. Nothing in this project opens it; it only closes. */
public class SendMessageDialog extends Dialog {
    public SendMessageDialog(Context context) {
        super(context);
    }
}
