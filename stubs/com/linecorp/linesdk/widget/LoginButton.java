// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/** LINE's sign-in button. It has nothing of its own to start. */
public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stand-in: LINE's own click step that R8 merged here; with no LINE session there is no sign-in to start. */
    public static void a(LoginButton button, View clicked) {}
}
