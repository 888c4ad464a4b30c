/*
 * A RecyclerView that never handles touches itself: it neither intercepts nor consumes events, and
 * neither it nor its children take focus, so any touch its children leave unhandled goes back to
 * the parent.
 */
package com.ld.obdeza.view

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 轮播图专用的RecyclerView，禁用其所有触摸交互
 */
class NoTouchRecyclerView(context: Context) : RecyclerView(context) {
    init {
        // 禁用嵌套滚动
        isNestedScrollingEnabled = false
        // 禁用交互
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
        // 阻止子View获取焦点
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = false

    override fun onTouchEvent(e: MotionEvent): Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Called on every event, so ancestors stay free to intercept each gesture.
        parent?.requestDisallowInterceptTouchEvent(false)
        return super.dispatchTouchEvent(ev)
    }
}
