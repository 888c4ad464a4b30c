// Stand-in: AppLovin-package class that R8 merged this case into (zxing-lite CaptureHelper's delayed result delivery is case 5); the served library has no such class.
package com.applovin.impl.mediation;

import android.content.Intent;

import app.scan.CameraScreen;

public final class z implements Runnable {
    private final int a;
    private final Object b;
    private final Object c;

    public z(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (a != 5) {
            throw new UnsupportedOperationException("library internal; not in this build");
        }
        // Case 5: the scan text arrives 100 ms after the beep; a callback returning true keeps
        // the scanner open, otherwise the text goes back as RESULT_OK under "SCAN_RESULT".
        CameraScreen screen = (CameraScreen) b;
        String text = (String) c;
        if (screen.captureCallback != null && screen.captureCallback.onResultCallback(text)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", text);
        screen.activity.setResult(-1, intent);
        screen.activity.finish();
    }
}
