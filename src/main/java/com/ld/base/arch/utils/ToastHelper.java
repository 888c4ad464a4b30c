/*
 * Shows custom error and success toasts at a chosen screen position, and plain red centered toasts
 * through ToastUtils. It also passes popup calls through to PopupManager. Every String and Res
 * overload of showError and showSuccess ends in showError(Context, ...) or showSuccess(Context,
 * ...), using the application from Utils.getApp() when no Context is given. Those two methods
 * inflate layout_toast_error or layout_toast_success, write the message into tv_toast_message, set
 * the duration and place the toast by ToastPosition. The class holds no state, and each call
 * builds and shows a new Toast.
 */
package com.ld.base.arch.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.ld.base.R;

import popup.PopupManager;

/**
 * Unified toast utility class with three position options: top, center, bottom
 * 
 * Usage:
 * ToastHelper.showError("Error message", ToastPosition.TOP);
 * ToastHelper.showSuccess("Success message", ToastPosition.CENTER);
 * ToastHelper.showError("Error message", ToastPosition.BOTTOM);
 */
public class ToastHelper {
    
    /**
     * Selects the gravity used by showError and showSuccess: TOP and BOTTOM are centered
     * horizontally with a vertical offset from a dimension resource, and CENTER uses no offset.
     */
    public enum ToastPosition {
        TOP,
        CENTER,
        BOTTOM
    }
    
    /**
     * Show short error toast at the given position
     */
    public static void showError(String message, ToastPosition position) {
        // Toast.LENGTH_SHORT is the default for the Toast-based overloads that take no duration.
        showError(message, position, Toast.LENGTH_SHORT);
    }
    
    /**
     * Show error toast at the given position with custom duration
     */
    public static void showError(String message, ToastPosition position, int duration) {
        // Uses the application context from Utils.getApp(), so callers need no Activity at hand.
        showError(Utils.getApp(), message, position, duration);
    }
    
    /**
     * Show short error toast, centered on screen
     */
    public static void showError(String message) {
        // The position defaults to CENTER when it is omitted.
        showError(message, ToastPosition.CENTER);
    }
    
    /**
     * Show error toast at the given position with custom duration
     */
    public static void showErrorWithDuration(String message, ToastPosition position, int duration) {
        // Has the same effect as showError(message, position, duration).
        showError(message, position, duration);
    }
    
    /**
     * Show error toast from string resource at the given position with custom duration
     */
    public static void showErrorRes(@StringRes int resId, ToastPosition position, int duration) {
        // The resource is first resolved to text through StringUtils and then shown like any
        // string message.
        showError(StringUtils.getString(resId), position, duration);
    }
    
    /**
     * Show short error toast from string resource, centered on screen
     */
    public static void showErrorRes(@StringRes int resId) {
        showError(StringUtils.getString(resId), ToastPosition.CENTER);
    }
    
    /**
     * Show short success toast at the given position
     */
    public static void showSuccess(String message, ToastPosition position) {
        showSuccess(message, position, Toast.LENGTH_SHORT);
    }
    
    /**
     * Show success toast at the given position with custom duration
     */
    public static void showSuccess(String message, ToastPosition position, int duration) {
        showSuccess(Utils.getApp(), message, position, duration);
    }
    
    /**
     * Show short success toast, centered on screen
     */
    public static void showSuccess(String message) {
        showSuccess(message, ToastPosition.CENTER);
    }
    
    /**
     * Show success toast at the given position with custom duration
     */
    public static void showSuccessWithDuration(String message, ToastPosition position, int duration) {
        showSuccess(message, position, duration);
    }
    
    /**
     * Show success toast from string resource at the given position with custom duration
     */
    public static void showSuccessRes(@StringRes int resId, ToastPosition position, int duration) {
        showSuccess(StringUtils.getString(resId), position, duration);
    }
    
    /**
     * Show short success toast from string resource, centered on screen
     */
    public static void showSuccessRes(@StringRes int resId) {
        showSuccess(StringUtils.getString(resId), ToastPosition.CENTER);
    }
    
    // ========== 以下使用 ToastUtils 显示居中提示，背景色为 color_c90000 ==========

    /** 居中、短时长 **/
    public static void showShortError(String msg) {
        // Unlike the Toast-based methods, this uses ToastUtils with a plain style: white text on
        // the color_c90000 background, centered with no offset and a short duration.
        ToastUtils.make()
            .setTextColor(Color.WHITE)
            .setBgColor(ColorUtils.getColor(R.color.color_c90000))
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(false)
            .show(msg);
    }

    /** 居中、短时长，文字来自字符串资源 **/
    public static void showShortErrorRes(@StringRes int resId) {
        // Uses the same style as showShortError; only the source of the text differs.
        ToastUtils.make()
            .setTextColor(Color.WHITE)
            .setBgColor(ColorUtils.getColor(R.color.color_c90000))
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(false)
            .show(StringUtils.getString(resId));
    }

    /** 居中、长时长 **/
    public static void showLongError(String msg) {
        // setDurationIsLong(true) is the only difference from showShortError.
        ToastUtils.make()
            .setTextColor(Color.WHITE)
            .setBgColor(ColorUtils.getColor(R.color.color_c90000))
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(true)
            .show(msg);
    }

    /**
     * Inflates layout_toast_error, fills tv_toast_message, applies the duration and position, and
     * then shows the toast. duration goes straight to Toast.setDuration, so Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG is expected.
     */
    public static void showError(Context context, String message, ToastPosition position, int duration) {
        // Inflated with no root, so the layout root's layout_* attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_error, null);
        // The layout must contain tv_toast_message; otherwise findViewById returns null and
        // setText throws a NullPointerException.
        TextView textView = view.findViewById(R.id.tv_toast_message);
        textView.setText(message);
        
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        
        // A null position makes this enum switch throw a NullPointerException before anything is
        // shown.
        switch (position) {
            case TOP:
                int topOffset = context.getResources().getDimensionPixelSize(R.dimen.toast_top_offset);
                // A value of zero or less falls back to 100 px. For example, a dimension that
                // resolves to 0 places the toast 100 px below the top edge, while a value of 48
                // stays 48.
                topOffset = topOffset > 0 ? topOffset : 100;
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
                break;
            case CENTER:
                toast.setGravity(Gravity.CENTER, 0, 0);
                break;
            case BOTTOM:
                int bottomOffset = context.getResources().getDimensionPixelSize(R.dimen.toast_bottom_offset);
                bottomOffset = bottomOffset > 0 ? bottomOffset : 100;
                // With BOTTOM gravity the y offset is measured upward from the bottom edge, and it
                // uses the same 100 px fallback as TOP.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomOffset);
                break;
        }
        
        toast.show();
    }

    /**
     * A short-duration shorthand for callers that already hold a Context.
     */
    public static void showError(Context context, String message, ToastPosition position) {
        showError(context, message, position, Toast.LENGTH_SHORT);
    }

    public static void showErrorWithDuration(Context context, String message, ToastPosition position, int duration) {
        showError(context, message, position, duration);
    }
    
    /**
     * Matches showError(Context, ...) step for step and differs only in inflating
     * layout_toast_success, so any change to positioning must be made in both methods to keep them
     * alike.
     */
    public static void showSuccess(Context context, String message, ToastPosition position, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_success, null);
        TextView textView = view.findViewById(R.id.tv_toast_message);
        textView.setText(message);
        
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        
        switch (position) {
            case TOP:
                int topOffset = context.getResources().getDimensionPixelSize(R.dimen.toast_top_offset);
                topOffset = topOffset > 0 ? topOffset : 100;
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
                break;
            case CENTER:
                toast.setGravity(Gravity.CENTER, 0, 0);
                break;
            case BOTTOM:
                int bottomOffset = context.getResources().getDimensionPixelSize(R.dimen.toast_bottom_offset);
                bottomOffset = bottomOffset > 0 ? bottomOffset : 100;
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomOffset);
                break;
        }
        
        toast.show();
    }

    public static void showSuccess(Context context, String message, ToastPosition position) {
        showSuccess(context, message, position, Toast.LENGTH_SHORT);
    }

    public static void showSuccessWithDuration(Context context, String message, ToastPosition position, int duration) {
        showSuccess(context, message, position, duration);
    }

    /**
     * Delegates to PopupManager; this class keeps no reference to the Toast objects it creates.
     */
    public static void cancelAll() {
        PopupManager.getInstance().cancelAll();
    }
    /**
     * Shows a popup with a title and message for the given Activity through PopupManager.
     */
    public static void showDialog(Activity activity,String title,String message) {
        PopupManager.getInstance().show(activity, title, message);
    }
}
