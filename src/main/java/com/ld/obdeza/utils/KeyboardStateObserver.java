/*
 * Holds an anchor view, a visible-height value and a listener for keyboard show and hide events;
 * only the listener has a setter, and nothing here measures the keyboard or fires the callbacks.
 */
package com.ld.obdeza.utils;

import android.view.View;

/**
 * 键盘状态观察工具类
 */
public final class KeyboardStateObserver {
    // 目标视图
    public View mAnchorView;
    // 键盘状态变化回调接口
    public OnKeyboardVisibilityListener mVisibilityListener;
    public int mVisibleHeight;

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        // Replaces any previously set listener; passing null clears it.
        mVisibilityListener = listener;
    }
    /**
     * 键盘状态变化回调接口
     */
    public interface OnKeyboardVisibilityListener {
        // 键盘显示时触发
        void onKeyboardShow();
        // 键盘隐藏时触发
        void onKeyboardHide();
    }
}
