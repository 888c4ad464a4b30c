package com.ld.base.mui.customui.alphaview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 按下与禁用时半透明的 ImageButton
 */
public class MUIAlphaImageButton extends AppCompatImageButton {

    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;
    private static final float NORMAL_ALPHA = 1f;

    public MUIAlphaImageButton(Context context) {
        super(context);
    }

    public MUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MUIAlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A disabled button keeps the disabled alpha while pressed.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (!isEnabled()) {
            return;
        }
        setAlpha(pressed ? PRESSED_ALPHA : NORMAL_ALPHA);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? NORMAL_ALPHA : DISABLED_ALPHA);
    }
}
