// Stand-in for the XPopup library (com.lxj.xpopup), written for this project from its callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Bottom sheet with an optional title and a list of text rows; a tap reports the row. */
public class BottomListPopupView extends BottomPopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;

    /** bindLayoutId / bindItemLayoutId: own layouts for the sheet and the rows, 0 for the built-in ones. */
    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected View onCreateDefaultImplView(ViewGroup container) {
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        if (bindLayoutId != 0) {
            LayoutInflater.from(getContext()).inflate(bindLayoutId, sheet, true);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            float r = dp(popupInfo != null ? popupInfo.borderRadius : 15f);
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            sheet.setBackground(bg);
            sheet.setPadding(0, dp(8), 0, dp(8));
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(0xFF222222);
            titleView.setGravity(Gravity.CENTER);
            sheet.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        sheet.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (data != null) {
            for (int i = 0; i < data.length; i++) rows.addView(createRow(rows, i));
        }
        return sheet;
    }

    private View createRow(ViewGroup parent, int position) {
        String text = data[position];
        View row;
        if (bindItemLayoutId != 0) {
            row = LayoutInflater.from(getContext()).inflate(bindItemLayoutId, parent, false);
            TextView tv = findFirst(row, TextView.class);
            if (tv != null) tv.setText(text);
            ImageView iv = findFirst(row, ImageView.class);
            if (iv != null && iconIds != null && position < iconIds.length) iv.setImageResource(iconIds[position]);
        } else {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            boolean checked = position == checkedPosition;
            tv.setTextColor(checked ? 0xFF1976D2 : 0xFF333333);
            if (checked) tv.setTypeface(Typeface.DEFAULT_BOLD);
            if (iconIds != null && position < iconIds.length) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[position], 0, 0, 0);
                tv.setCompoundDrawablePadding(dp(8));
            }
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            row = tv;
        }
        TypedValue ripple = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            row.setBackgroundResource(ripple.resourceId);
        }
        row.setOnClickListener(v -> {
            if (selectListener != null) selectListener.onSelect(position, text);
            if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.autoDismiss)) dismiss();
        });
        return row;
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
