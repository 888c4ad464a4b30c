/*
 * Tab title view for a pager indicator with 12 dp side padding. Its text is 14 sp and plain when
 * deselected, and 18 sp and fake-bold when selected. It also stores a selected-size value with a
 * getter and a setter.
 */
package com.ld.help.view;

import android.content.Context;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Function: 自定义view
 */

public class CustomArticlePagerTitleView extends SimplePagerTitleView {
    public CustomArticlePagerTitleView(Context context) {
        super(context);
        // Converts 12 dp to pixels for the screen density; top and bottom padding stay zero.
        int padding = AutoSizeUtils.dp2px(context,12);
        setPadding(padding, 0, padding, 0);

    }

    private int mSelectTextSize;

    public int getSelectTextSize() {
        return mSelectTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        this.mSelectTextSize = selectTextSize;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTextSize(14);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // TextView reads an int size as sp, its default unit, so selecting a tab grows the text
        // from 14 to 18 sp.
        setTextSize(18);
        getPaint().setFakeBoldText(true);
    }
}
