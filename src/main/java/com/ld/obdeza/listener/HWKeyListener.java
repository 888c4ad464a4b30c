/*
 * Reports delete key presses that arrive while the watched EditText is empty, or after it has been
 * released. In that case the text does not change, so text-change callbacks never see these
 * presses.
 */
package com.ld.obdeza.listener;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 键盘监听回调实现
 *
 *
 */
public class HWKeyListener implements View.OnKeyListener {

    public long lastKeyTime;
    public EditText editText;
    public final KeyListenerCallBack callBack;

    public HWKeyListener(EditText editText, KeyListenerCallBack callBack) {
        this.editText = editText;
        this.callBack = callBack;
    }

    /**
     * After release, a null EditText counts as empty, so every delete press that passes the
     * throttle is reported.
     */
    public void releaseEditText() {
        this.editText = null;
    }

    public interface KeyListenerCallBack {
        void notifyDelete();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Delete presses within 150 ms of the last accepted one are ignored. The time is only
        // stored when a press passes this check.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            long currentTime = SystemClock.elapsedRealtime();
            if ((currentTime - lastKeyTime) >= 150 && callBack != null) {
                lastKeyTime = currentTime;
                if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
                    callBack.notifyDelete();
                }
            }
        }
        // Returns false so the key event still reaches the view's normal handling.
        return false;
    }
}
