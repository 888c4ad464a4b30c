/*
 * Tab title for a MagicIndicator navigator that switches between 14 sp plain text when deselected
 * and 18 sp fake-bold text when selected, with 12 dp of horizontal padding.
 */
package com.ld.obdeza.view;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CustomAuthorizePagerTitleView extends SimplePagerTitleView {

    private int mSelectTextSize;

    public CustomAuthorizePagerTitleView(Context context) {
        super(context);
        // SizeUtils converts 12 dp to pixels for the left and right padding; top and bottom stay
        // 0.
        int padding = SizeUtils.dp2px(12f);
        setPadding(padding,0,padding,0);
    }

    public int getSelectTextSize() {
            return mSelectTextSize;
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            // Super runs first, so bold and size are applied after the base class handling.
            getPaint().setFakeBoldText(false);
            setTextSize(14);

        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setTextSize(18);
            getPaint().setFakeBoldText(true);
        }

        public void setSelectTextSize(int mSelectTextSize) {
            this.mSelectTextSize = mSelectTextSize;
        }

}
