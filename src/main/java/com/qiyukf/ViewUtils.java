/*
 * Small view helpers: toggling enabled state over a whole view tree, changing a window's opacity,
 * and measuring how wide a string renders at a given text size.
 */
package com.qiyukf;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ViewUtils {
    /**
     * 递归设置View及其子View的enable属性
     *
     * @param view   起点
     * @param toggle 是否可用
     */
    public static void setEnabledRecursive(View view, boolean toggle) {
        // Each parent is set before its children, descending depth-first through every nested
        // group.
        view.setEnabled(toggle);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, len = group.getChildCount(); i < len; i++) {
                View child = group.getChildAt(i);
                setEnabledRecursive(child, toggle);
            }
        }
    }

    /**
     * Changing the returned attributes has no visible effect until setAttributes applies them back
     * to the window.
     */
    public static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * TextView.setTextSize reads the size in sp, so this overload scales with the user's font
     * setting and screen density, unlike the Paint overload, which takes pixels.
     */
    public static float measureTextWidth(Context context, String content, float textSize) {
        TextView textView = new TextView(context);
        textView.setTextSize(textSize);
        textView.setText(content);
        TextPaint paint = textView.getPaint();
        return Layout.getDesiredWidth(textView.getText().toString(), 0,
                textView.getText().length(), paint);
    }

    public static float measureTextWidth(String content, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(content);
    }
}
