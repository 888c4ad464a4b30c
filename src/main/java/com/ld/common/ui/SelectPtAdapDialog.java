/*
 * Shows a confirm dialog with an icon, title, content, a tip row and two buttons, built on the
 * dialog_pt_adapter_select layout. onCreateView looks up each required child itself and builds the
 * binding, throwing an exception that names the first missing view. Settings come from public
 * fields that onViewCreated applies once, and button taps go through the debounced static
 * handleButtonClick. A positive countDownMillis starts a SelectPtAdapDialogCountDownTimer, which
 * updates the right button and runs confirmAction when time is up. onDestroyView cancels that
 * timer and calls dismissListener.
 */
package com.ld.common.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ld.base.arch.base.android.BaseDialogFragment;
import com.ld.common.R;
import com.ruffian.library.widget.RFrameLayout;

import com.ld.common.databinding.DialogPtAdapterSelectBinding;

import app.click.ClickDebounce;

import app.sync.preview.ClickActionListener;

import support.ViewFinder;

import app.util.PageLoadListener;

public class SelectPtAdapDialog extends BaseDialogFragment {


    public boolean showIcon;
    public boolean showLeftBtn;
    public boolean showRightBtn;

    public String title;
    public String content;
    public String leftText;
    public String rightText;
    /**
     * Unlike the right listener, this is a ClickActionListener; handleButtonClick calls its
     * onClick with the tapped view.
     */
    public ClickActionListener leftClickListener; // 左侧按钮点击事件监听器
    public View.OnClickListener rightClickListener; // 右侧按钮点击事件监听器
    /**
     * Read by the countdown timer's onFinish, which invokes its refreshLayout as a function and
     * then dismisses the fragment stored in its activity field.
     */
    public PageLoadListener confirmAction;
    public SelectDialogDismissListener dismissListener;
    public SelectPtAdapDialogCountDownTimer countDownTimer;
    public long countDownMillis; // 默认的倒计时时间
    public DialogPtAdapterSelectBinding binding;

    /**
     * When false, handleButtonClick ignores right-button taps entirely.
     */
    public boolean dismissOnRightClick; // 默认在右侧按钮点击后关闭 Dialog




    public SelectPtAdapDialog() {
        showLeftBtn = true;
        showRightBtn = true;
        countDownMillis = 0;
        dismissOnRightClick = true;
    }

    // 所有开关保持 false，不倒计时
    public SelectPtAdapDialog(int i) {
    }


    public interface TimerFinishLister {

    }

    public interface SelectDialogDismissListener {
        void dismiss();
    }

    /**
     * Shares ClickDebounce.lastClickTime with SelectDialog, so a tap on either dialog type within
     * 500 ms blocks the other.
     */
    public static void handleButtonClick(SelectPtAdapDialog selectDialog, View view) {
        long newClickTime = System.currentTimeMillis();
        //上次点击时间
        long lastClickTime = ClickDebounce.lastClickTime;
        long INTERVAL = 500L;
        boolean checkDebouce = (newClickTime - lastClickTime) >= INTERVAL;
        if (!checkDebouce) {
            return;
        }
        ClickDebounce.lastClickTime = newClickTime;
        final int viewId = view.getId();
        if (viewId == R.id.btn_left) {
            // Dismissed before the listener runs, as in SelectDialog.
            selectDialog.dismiss();
            if (null != selectDialog.leftClickListener) {
                selectDialog.leftClickListener.onClick(view);
            }

        } else if (viewId == R.id.btn_right) {
            if (selectDialog.dismissOnRightClick) { // 检查是否需要关闭 Dialog
                if (null != selectDialog.rightClickListener) {
                    // Runs only when a right listener is set; otherwise the tap leaves the dialog
                    // open.
                    selectDialog.dismissSafely();
                    selectDialog.rightClickListener.onClick(view);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SelectStyle);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pt_adapter_select, null, false);
        // 依次查找必需的子 View，缺失时抛出异常
        int id = R.id.bottom;
        if ((LinearLayout) ViewFinder.findChildViewById(id, view) != null) {
            id = R.id.btn_left;
            AppCompatTextView btnLeft = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (btnLeft != null) {
                id = R.id.btn_right;
                AppCompatTextView btnRight = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                if (btnRight != null) {
                    id = R.id.iv_icon;
                    AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
                    if (ivIcon != null) {
                        id = R.id.line;
                        View line = ViewFinder.findChildViewById(id, view);
                        if (line != null) {
                            id = R.id.tv_content;
                            AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                            if (tvContent != null) {
                                id = R.id.tv_tip;
                                AppCompatTextView tvTip = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                                if (tvTip != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                                    if (tvTitle != null) {
                                        // The layout's root must be an RFrameLayout, because the
                                        // cast here would fail for any other type.
                                        RFrameLayout root = (RFrameLayout) view;
                                        // The bottom container is looked up a second time here; it
                                        // is known to be present because the first check passed.
                                        binding = new DialogPtAdapterSelectBinding(root, (LinearLayout) view.findViewById(R.id.bottom), btnLeft, btnRight, ivIcon, line, tvContent,
                                                tvTip, tvTitle);
                                        //返回view, 不然view=null
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss(); // 设置 Dialog 关闭时的无参回调
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside never close this dialog, whatever the cancelable setting.
            dialog.setCanceledOnTouchOutside(false);
            if (getDialog() != null && null != getDialog().getWindow()) {
                Window window = getDialog().getWindow();
                if (null != dialog.getWindow()) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // setLayout sets both dimensions to MATCH_PARENT. Only the width is replaced
                    // below, so the height stays MATCH_PARENT.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // Example: on a 1000 px wide screen, the width is 800 px, so 100 px on
                    // each side.
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    layoutParams.width = (int) (screenWidth * (1 - 0.2f)); // 宽度为屏幕的 80%（两边各留 10%）
                    layoutParams.gravity = Gravity.CENTER; // 居中显示
                    window.setAttributes(layoutParams);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 处理顶部容器逻辑
        if (showIcon) {
            // No icon resource is applied here; the layout's own image is shown.
            binding.ivIcon.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
            // More than 40 characters are left-aligned; 40 or fewer are centered horizontally.
            if (content.length() > 40) {
                binding.tvContent.setGravity(Gravity.LEFT);
            } else {
                binding.tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
        if (!TextUtils.isEmpty(null)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(null);
        }
        if (!TextUtils.isEmpty(leftText)) {
            binding.btnLeft.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            binding.btnRight.setText(rightText);
        }
        // 处理底部按钮容器逻辑
        if (!showLeftBtn) {
            binding.btnLeft.setVisibility(View.GONE);
            binding.line.setVisibility(View.GONE);
        } else {
            binding.btnLeft.setVisibility(View.VISIBLE);
            binding.line.setVisibility(View.VISIBLE);
        }

        // Must be set before the view is created, because this is the only place the timer starts.
        if (countDownMillis > 0) {// select Dialog 倒计时
             countDownTimer = new SelectPtAdapDialogCountDownTimer(this, countDownMillis);
             countDownTimer.start();
        }
        binding.btnRight.setVisibility(showRightBtn ? View.VISIBLE : View.GONE);
        // The timer's onFinish may later replace the right listener.
        binding.btnRight.setOnClickListener(v -> handleButtonClick(this, v));
        binding.btnLeft.setOnClickListener(v -> handleButtonClick(this, v));
    }
}
