/*
 * Callback interface that receives a MotionEvent and returns a boolean result.
 */
package com.king.zxing;

import android.view.MotionEvent;

/**
 * @Description 自定义触摸事件监听
 */

public interface TouchEventListener {
    boolean onTouchEvent(MotionEvent event);
}
