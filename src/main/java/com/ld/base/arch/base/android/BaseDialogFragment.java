package com.ld.base.arch.base.android;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment 基类：可铺满屏幕，并提供不会因状态已保存而崩溃的关闭方法
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * 是否铺满屏幕；为 true 时 onStart 把窗口宽高设为 MATCH_PARENT
     */
    public boolean isFullDialog() {
        return false;
    }

    /**
     * Runs after the dialog is shown, so the size set here wins over what onCreateDialog set.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isFullDialog()) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 以类名为 tag 显示
     */
    public void show(@NonNull FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * Whether the dialog is added to a page and its window is showing.
     */
    public boolean isShowing() {
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }

    /**
     * 安全关闭：未添加到页面时不处理；状态已保存时允许丢失状态地关闭
     */
    public void dismissSafely() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * The name the cloud-phone menu dialogs' callers use for {@link #dismissSafely()}.
     */
    public void safeDismiss() {
        dismissSafely();
    }

    /**
     * 同 {@link #dismissSafely()}，dialog 为 null 时不处理
     */
    public static void dismissSafely(@Nullable BaseDialogFragment dialog) {
        if (dialog != null) {
            dialog.dismissSafely();
        }
    }

    /**
     * Closes like {@link #dismissSafely()}, then runs action (the step that follows the close, e.g.
     * the menu choice); a null action only closes.
     */
    public void dismissWith(@Nullable kotlin.jvm.functions.Function0<?> action) {
        dismissSafely();
        if (action != null) {
            action.invoke();
        }
    }
}
