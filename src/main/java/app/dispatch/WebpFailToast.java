/*
 * Shows a short toast made of the webp_fail string, the code and the detail. For code 3 and detail
 * timeout, the text is the string followed by :3-timeout.
 */
package app.dispatch;

import android.content.Context;
import android.widget.Toast;

import app.base.BaseActivity2;

import com.ld.common.R;

/**
 * Shows the WebP failure toast with the failure code and detail.
 */
public final class WebpFailToast implements Runnable {
    public final BaseActivity2 context;

    public final String detail;
    public final int code;

    public WebpFailToast(BaseActivity2 context, int code, String detail) {
        this.context = context;
        this.code = code;
        this.detail = detail;
    }

    @Override
    public final void run() {
        int i = R.string.webp_fail;
        Context c = context;
        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(c, c.getString(i) + ":" + code + "-" + detail, 0).show();
    }
}
