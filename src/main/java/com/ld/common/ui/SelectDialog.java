/*
 * Shows a two-button confirm dialog. Callers set its title, message, icon, button texts, colors
 * and countdown through public fields before it is shown, and onViewCreated applies them once.
 * Both buttons go through the static handleButtonClick, which debounces on a timestamp shared
 * through ClickDebounce and then dismisses and calls the matching listener. When countDownMillis
 * is positive, a SelectDialogCountDownTimer reaches back into binding and rightText each second,
 * and at the end it restores and enables the right button. onStart sizes the window, and
 * onDestroyView cancels the timer and fires dismissListener.
 */
package com.ld.common.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import android.text.SpannableStringBuilder;
import com.ld.base.arch.base.android.BaseDialogFragment;
import com.ld.base.mui.utils.DensityUtils;
import com.ld.common.R;

import com.ld.common.databinding.DialogSelectBinding;

import app.click.ClickDebounce;

import app.sync.preview.SyncTimerFinishListener;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SelectDialog extends BaseDialogFragment {


    public boolean showIcon;
    /**
     * Fixed by the constructor; onViewCreated reads it to show or hide that button, and the left
     * one hides the divider line with it.
     */
    public final boolean showLeftBtn;
    public final boolean showRightBtn;

    public boolean highlightContent;

    public int iconRes;
    public String title;
    public String content;
    public SpannableStringBuilder contentSpannable;
    public String leftText;
    public String rightText;
    public View.OnClickListener leftClickListener; // 左侧按钮点击事件监听器
    public View.OnClickListener rightClickListener; // 右侧按钮点击事件监听器
    public SyncTimerFinishListener finishAction;
    public SelectDialogDismissListener dismissListener;
    /**
     * Created in onViewCreated only when countDownMillis is positive; onDestroyView cancels it and
     * sets it back to null.
     */
    public SelectDialogCountDownTimer countDownTimer;
    public long countDownMillis = 0; // 默认的倒计时时间
    /**
     * Null until onCreateView runs; onViewCreated and the countdown timer both write to its views.
     */
    public DialogSelectBinding binding;
    public int dialogWidth; // 自定义Dialog的宽度


    /**
     * Color fields hold color resource ids, and onViewCreated applies each only when it is greater
     * than zero, so -1 leaves the layout's color in place.
     */
    public int leftTextColor = -1; // 默认为 -1，表示未设置
    public int rightTextColor = -1;
    public int titleColor = -1;
    public int contentColor = -1;
    public boolean boldTitle = false;
    public boolean boldLeftText = false;
    public boolean boldRightText = false;
    public float lineSpacingMultiplier = -1; // 默认值，-1 表示未设置
    public int cornerRadius = -1; // 默认值，-1 表示未设置
    public boolean centerContent = false;

    public final boolean contentLeftAlign = false;

    public int contentTextSize;

    public boolean dismissOnRightClick = true; // 默认在右侧按钮点击后关闭 Dialog
    // When false the right (confirm) button starts disabled; the countdown's onFinish enables it.
    public boolean confirmEnabled = true;

    // Kotlin callers name the right button confirm and the left one cancel.
    public void setConfirmText(String text) { rightText = text; }
    public String getConfirmText() { return rightText; }
    public void setCancelText(String text) { leftText = text; }
    public String getCancelText() { return leftText; }
    public void setOnConfirmClick(View.OnClickListener listener) { rightClickListener = listener; }
    public View.OnClickListener getOnConfirmClick() { return rightClickListener; }
    /**
     * Must be set before the view is created, because onViewCreated is the only place that starts
     * the timer.
     */
    public void setConfirmCountdown(long millis) { countDownMillis = millis; }
    public long getConfirmCountdown() { return countDownMillis; }
    /**
     * Maps to DialogFragment's cancelable flag, which governs both the back key and touches
     * outside the dialog.
     */
    public void setOutsideCancelable(boolean cancelable) { setCancelable(cancelable); }
    public boolean getOutsideCancelable() { return isCancelable(); }



    public SelectDialog(boolean showLeftBtn, boolean showRightBtn) {
        this.showLeftBtn = showLeftBtn;
        this.showRightBtn = showRightBtn;
    }

    public SelectDialog() {
        showLeftBtn = true;
        showRightBtn = true;
    }


    public interface TimerFinishLister {

    }

    /**
     * Called from onDestroyView, so it fires whenever the dialog's view is torn down, whichever
     * button or path closed it.
     */
    public interface SelectDialogDismissListener {
        void dismiss();
    }

    /**
     * The last click time lives in ClickDebounce, so one tap anywhere that updates it blocks this
     * dialog for 500 ms. For example, a tap at 1000 ms followed by one at 1300 ms gives 300 < 500,
     * so the second tap is dropped.
     */
    public static void handleButtonClick(SelectDialog selectDialog, View view) {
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
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing.
            selectDialog.dismiss();
            if (null != selectDialog.leftClickListener) {
                selectDialog.leftClickListener.onClick(view);
            }

        } else if (viewId == R.id.btn_right) {
            // When dismissOnRightClick is false the right tap is ignored here; in that case
            // SelectDialogCountDownTimer.onFinish installs its own handler. When the listener is
            // null, the tap also leaves the dialog open.
            if (selectDialog.dismissOnRightClick) { // 检查是否需要关闭 Dialog
                if (null != selectDialog.rightClickListener) {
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
        // Inflated without a parent. The window size is set later in onStart rather than through
        // layout params from a container.
        View view = inflater.inflate(R.layout.dialog_select, null, false);
        binding = DialogSelectBinding.bind(view);
        //返回view, 不然view=null
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from writing into views that are being destroyed.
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
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                //内容view 设置初始化大小
                int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                // For example, on a 1080 px wide screen where dpToPx gives 300 px for 100 dp, an
                // unset dialogWidth yields 780 px.
                if (dialogWidth > 0) {
                    layoutParams.width = dialogWidth;
                } else {
                    layoutParams.width = screenWidth - DensityUtils.dpToPx(getContext(), 100);
                }
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // 居中显示
                layoutParams.gravity = Gravity.CENTER;

                dialogWindow.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 处理顶部容器逻辑
        if (showIcon) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            // A non-positive iconRes leaves whatever image the layout declares.
            if (iconRes > 0) {
                binding.ivIcon.setImageResource(iconRes);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
        if (boldTitle) {
            binding.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            binding.tvTitle.setTypeface(Typeface.DEFAULT);
        }
        // contentLeftAlign is fixed at false, so gravity follows length. Text longer than 40
        // characters is left-aligned, while 40 characters or fewer are centered horizontally.
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
            if (contentLeftAlign) {
                binding.tvContent.setGravity(Gravity.LEFT);
            } else {
                if (content.length() > 40) {
                    binding.tvContent.setGravity(Gravity.LEFT);
                } else {
                    binding.tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }

        }
        // Set after the plain content, so a spannable replaces that text and forces left gravity.
        if (contentSpannable != null) {
            binding.tvContent.setGravity(Gravity.LEFT);
            binding.tvContent.setText(contentSpannable, TextView.BufferType.SPANNABLE); // 设置自定义 Spannable
        }
        if (contentTextSize > 0) {
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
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
        if (leftTextColor > 0) {
            binding.btnLeft.setTextColor(ContextCompat.getColor(binding.btnLeft.getContext(), leftTextColor));
        }
        if (boldLeftText) {
            binding.btnLeft.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            binding.btnLeft.setTypeface(Typeface.DEFAULT);
        }
        if (rightTextColor > 0) {
            binding.btnRight.setTextColor(ContextCompat.getColor(binding.btnRight.getContext(), rightTextColor));
        }
        if (boldRightText) {
            binding.btnRight.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            binding.btnRight.setTypeface(Typeface.DEFAULT);
        }
        if (cornerRadius > 0) {
            binding.dialogSelectContainer.getHelper().setCornerRadius(AutoSizeUtils.dp2px(binding.dialogSelectContainer.getContext(), cornerRadius));
        }
        if (titleColor > 0) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(binding.tvTitle.getContext(), titleColor));
        }
        if (contentColor > 0) {
            binding.tvContent.setTextColor(ContextCompat.getColor(binding.tvContent.getContext(), contentColor));
        }
        if (lineSpacingMultiplier > 0) {
            binding.tvContent.setLineSpacing(1.0f, lineSpacingMultiplier); // 设置行距
        }
        // This is the last gravity change, so it overrides both the length rule and the
        // spannable's left alignment.
        if (centerContent) {
            binding.tvContent.setGravity(Gravity.CENTER);
        }
        // 处理底部按钮容器逻辑
        if (!showLeftBtn) {
            binding.btnLeft.setVisibility(View.GONE);
            binding.line.setVisibility(View.GONE);
        } else {
            binding.btnLeft.setVisibility(View.VISIBLE);
            binding.line.setVisibility(View.VISIBLE);
        }
        if (countDownMillis > 0) {// select Dialog 倒计时
             countDownTimer = new SelectDialogCountDownTimer(this, countDownMillis);
             countDownTimer.start();
        }
        // Applied after contentColor, so the highlight color wins when both are set.
        if (highlightContent) {
            binding.tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF6C3D));
        }
        binding.btnRight.setVisibility(showRightBtn ? View.VISIBLE : View.GONE);
        // A disabled button stays disabled until the timer's onFinish enables it. Without a
        // countdown, confirmEnabled = false leaves it disabled for good.
        binding.btnRight.setEnabled(confirmEnabled);
        // The listeners are installed last; a later onFinish may replace the right one.
        binding.btnRight.setOnClickListener(v -> handleButtonClick(this, v));
        binding.btnLeft.setOnClickListener(v -> handleButtonClick(this, v));
    }
}
