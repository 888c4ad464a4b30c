/*
 * Provides a numeric stepper of minus and plus buttons around an edit text that keeps an int value
 * between minValue and maxValue. Typed text goes through a watcher that parses, clamps and
 * rewrites it, while button clicks go through add and reduce. Those two set isStepping so the
 * watcher stays silent, and they notify the listener once themselves. While the edit text has
 * focus the minimum drops to 0 so the field can be emptied; losing focus restores it and lifts a
 * value of 0 or below to at least 1. A global layout listener, installed on attach and removed on
 * detach, clears that focus when the soft keyboard closes, which triggers the restore.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ld.obdeza.R;
import com.ruffian.library.widget.REditText;

public class AdderView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private ImageView btn_reduce;
    private final REditText tvCount;
    private ImageView btn_add;
    /**
     * Written by setValue, add, reduce and the text watcher; getValue refreshes it from the text.
     */
    private int value = 1;
    private int minValue = 1;
    /**
     * Saved only when the edit text gains focus, so a setMinValue call made during focus is undone
     * when focus leaves.
     */
    private int originalMinValue = 1; // 原始最小值，用于记录用户设置的最小值
    private int maxValue = 50;

    /**
     * Chooses whether UpdateRunnable steps up or down.
     */
    private boolean isAdd = true;
    private boolean isStepping = false; // 按钮增减时由add/reduce自行回调
    Handler         handler          = new Handler(); //实例化一个handler
    private UpdateRunnable  updateRunnable;   //重复增减的runnable
    /**
     * Delay in milliseconds between repeats of UpdateRunnable.
     */
    private static long UPDATEDURATIONSLOW = 300;     //重复增减的间隔（毫秒）
    private OnValueChangeListener onValueChangeListene;

    //保存键盘隐藏监听器的引用
    private ViewTreeObserver.OnGlobalLayoutListener keyboardDismissListener;

    public AdderView(Context context) {
        this(context, (AttributeSet)null);
    }

    public AdderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.number_adder, this);

        btn_reduce = view.findViewById(R.id.btn_reduce);
        tvCount = view.findViewById(R.id.tv_count);
        btn_add = view.findViewById(R.id.btn_add);
        btn_reduce.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text is parsed and clamped: with max 50, typing 120 gives 50. Text too
                // long for an int fails to parse, becomes 100, and is then clamped the same way.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    int parseInt;
                    try {
                        parseInt = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException unused) {
                        parseInt =100;
                    }
                    value =  parseInt;
                    if (value > maxValue) {
                        value = maxValue;
                    } else if (value < minValue) {
                        value = minValue;
                    }
                }
                else {
                    // Empty text falls back to minValue. While focused that is 0, so the method
                    // returns and leaves the field empty; otherwise the minimum is written back.
                    value = minValue;
                    if (value == 0) {
                        return;
                    }
                }
                //以下是输入时的逻辑
                tvCount.removeTextChangedListener(this);
                // The watcher is detached around setValue because its setText would otherwise call
                // afterTextChanged again; it is re-attached after the cursor moves.
                setValue(value);
                // Skipped while isStepping, since add and reduce report the change themselves.
                if (onValueChangeListene != null && !isStepping) {
                    onValueChangeListene.onValueChange(value);
                }
                tvCount.setSelection(tvCount.getText().toString().length());
                tvCount.addTextChangedListener(this);
            }
        });
        updateRunnable = new UpdateRunnable();
        btn_reduce.setOnTouchListener(this);
        btn_add.setOnTouchListener(this);
        setOnTouchListener(this);
        // Runs the starting value through setValue so the text and both buttons' enabled states
        // agree before first display.
        setValue(getValue());
        
        //焦点改变处理
        tvCount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 输入框获得焦点时，临时设置最小值为0，允许用户清空输入框
                    //记录当前原始最小值
                    originalMinValue = minValue;
                    minValue = 0;
                } else {
                    // Math.max keeps the restored value at 1 or more: with an original minimum of
                    // 0, a cleared field becomes 1, not 0.
                    int restoredValue = Math.max(originalMinValue, 1);
                    // 输入框失去焦点时，检查值是否有效
                    if (value <= 0) {
                        // 如果值小于等于0，恢复到原始最小值（至少为1）
                        value = restoredValue;
                        setValue(value);
                        
                        // 触发回调
                        if (onValueChangeListene != null) {
                            onValueChangeListene.onValueChange(value);
                        }
                    }
                    minValue = originalMinValue;
                }
            }
        });

    }
    /**
     * 设置键盘隐藏监听器，用于自动清除EditText焦点
     */
    private void setupKeyboardDismissListener() {
        // 移除之前的监听器，避免重复添加
        if (keyboardDismissListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardDismissListener);
        }

        // One Rect is shared by every callback and emptied before each measurement.
        final Rect rect = new Rect();
        keyboardDismissListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a layout pass with the keyboard already closed clears nothing; only
            // a shown-to-hidden transition does.
            private boolean wasKeyboardShown = false;

            @Override
            public void onGlobalLayout() {
                rect.setEmpty();
                getWindowVisibleDisplayFrame(rect);
                int screenHeight = getRootView().getHeight();

                // 使用固定阈值和键盘状态变化来检测键盘隐藏
                int heightDiff = screenHeight - rect.height();
                // Shown means more than 15% of the root height lies outside the visible frame. A
                // 2000 px root with a 1400 px frame differs by 600, which is above 300, so the
                // keyboard counts as shown.
                boolean isKeyboardCurrentlyShown = heightDiff > screenHeight * 0.15; // 阈值为15%

                // 只有当键盘从显示状态变为隐藏状态时，才清除焦点
                if (wasKeyboardShown && !isKeyboardCurrentlyShown) {
                    if (tvCount.hasFocus()) {
                        // Clearing focus runs the focus listener, which restores the minimum and
                        // any emptied value.
                        tvCount.clearFocus();
                    }
                }

                wasKeyboardShown = isKeyboardCurrentlyShown; // 保存当前状态
            }
        };

        getViewTreeObserver().addOnGlobalLayoutListener(keyboardDismissListener);
    }


    private void updateButtonState() {
        // A button is disabled and dimmed to 0.4 alpha once value reaches its bound. With value 50
        // and max 50, plus is off, while minus stays on if min is below 50.
        boolean isMinDisabled = value <= minValue;
        boolean isMaxDisabled = value >= maxValue;
        btn_reduce.setEnabled(!isMinDisabled);
        btn_reduce.setAlpha(isMinDisabled ? 0.4f : 1.0f);
        btn_add.setEnabled(!isMaxDisabled);
        btn_add.setAlpha(isMaxDisabled ? 0.4f : 1.0f);
    }

    public View getCustomFocusView() {
        return tvCount;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getValue() {
        // Empty text leaves the stored value unchanged, so a cleared field reads back as the 0 the
        // watcher stored. Non-numeric text makes Integer.valueOf throw NumberFormatException.
        String valStr = tvCount.getText().toString().trim();
        if (!TextUtils.isEmpty(valStr)) {
            value = Integer.valueOf(valStr);
        }
        return value;
    }

    /**
     * 生命周期方法：View附加到Window时重新设置监听器
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupKeyboardDismissListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reduce) {
            reduce();
        } else if (id == R.id.btn_add) {
            add();
        }
    }

    /**
     * 生命周期方法：View从Window分离时移除监听器，避免内存泄漏
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清理监听器
        if (keyboardDismissListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardDismissListener);
            keyboardDismissListener = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the buttons' click listeners still receive the event.
        return false;
    }

    public void setMaxValue(int maxValue) {
        // Only the button states update; the current value is not re-clamped to the new bound.
        this.maxValue = maxValue;
        updateButtonState(); // 更新按钮状态
    }

    public void setMinValue(int minValue) {
        // As with setMaxValue, the value is left as is.
        this.minValue = minValue;
        updateButtonState(); // 更新按钮状态
    }

    //字体加粗
    public void setNumberBold() {
        if (tvCount == null) {
            return;
        }
        tvCount.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    public void setValue(int value) {
        // No range check here. setText fires the text watcher, which clamps the value, writes it
        // back and notifies the listener unless isStepping is set.
        this.value = value;
        tvCount.setText(value + "");
        updateButtonState(); // 更新按钮状态
    }

    private void add() {
        int current = this.value;
        // At maxValue the value stays, but setValue and the listener call still run.
        if (current < maxValue) {
            current = current + 1;
            this.value = current;
        }
        // isStepping is true only across setValue, so the watcher it triggers does not notify; the
        // single notification follows.
        isStepping = true;
        setValue(this.value);
        isStepping = false;
        if (this.onValueChangeListene != null) {
            this.onValueChangeListene.onValueChange(this.value);
        }
    }

    private void reduce() {
        int current = this.value;
        // Mirrors add, bounded by minValue, which is 0 while the edit text has focus.
        if (current > minValue) {
            current = current - 1;
            this.value = current;
        }
        isStepping = true;
        setValue(this.value);
        isStepping = false;
        if (this.onValueChangeListene != null) {
            this.onValueChangeListene.onValueChange(this.value);
        }
    }

    /**
     * 按UPDATEDURATIONSLOW的间隔重复执行增加或减少
     */
    public final class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            // Reposts itself before stepping, so it keeps firing every UPDATEDURATIONSLOW ms until
            // removed from the handler.
            handler.postDelayed(updateRunnable, UPDATEDURATIONSLOW);
            if (isAdd) {
                add();
            } else {
                reduce();
            }
        }
    }
    public interface OnValueChangeListener {
        void onValueChange(int value);
    }
}
