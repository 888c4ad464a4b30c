package com.ld.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ld.common.R;
import com.ruffian.library.widget.REditText;

/**
 * 带清除按钮的输入框
 *
 * The clear icon is the end compound drawable given in XML, or the appcompat clear icon when none
 * is set. It shows while the field has focus and is not empty; tapping it clears the text. An
 * OnFocusChangeListener set by a caller runs after the internal one, so it can still override the
 * icon with {@link #setIconVisible(boolean)}.
 */
public class ClearEditText extends REditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean mHasFocus;
    private OnFocusChangeListener mOuterFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getCompoundDrawables()[2];
        }
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.abc_ic_clear_material);
        }
        if (mClearDrawable != null) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setIconVisible(false);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 显示或隐藏清除按钮
     */
    public void setIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    public boolean isIconVisible() {
        return mClearDrawable != null && getCompoundDrawablesRelative()[2] == mClearDrawable;
    }

    /**
     * The listener is chained after the internal one instead of replacing it.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOuterFocusListener = l;
    }

    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return mOuterFocusListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        setIconVisible(hasFocus && length() > 0);
        if (mOuterFocusListener != null) {
            mOuterFocusListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * A tap released on the clear icon empties the field; the icon area is measured from the end
     * edge, taking the layout direction into account.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isIconVisible() && isEnabled()) {
            int iconWidth = mClearDrawable.getBounds().width();
            float x = event.getX();
            boolean touchIcon;
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                touchIcon = x >= getPaddingLeft() && x <= getPaddingLeft() + iconWidth;
            } else {
                touchIcon = x >= getWidth() - getPaddingEnd() - iconWidth && x <= getWidth() - getPaddingEnd();
            }
            if (touchIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mHasFocus) {
            setIconVisible(s != null && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
