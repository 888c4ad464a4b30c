// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
// Needs a manifest entry: <activity android:name="com.linecorp.linesdk.auth.internal.LineAuthenticationActivity"
// android:exported="false" android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.os.Bundle;

/** Target of the login intent: answers at once as a sign-in the user cancelled. */
public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
