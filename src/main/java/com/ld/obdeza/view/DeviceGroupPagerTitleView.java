/*
 * Tab title for a MagicIndicator navigator that shows grey 13 dp plain text when deselected and
 * white 14 dp fake-bold text when selected, with 12 dp of horizontal padding.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DeviceGroupPagerTitleView extends SimplePagerTitleView {
    private int mSelectTextSize;

    public DeviceGroupPagerTitleView(Context context) {
        super(context);
        // AutoSizeUtils converts 12 dp to pixels using this context.
        int padding = AutoSizeUtils.dp2px(context, 12);
        setPadding(padding,0,padding,0);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        // Color, bold and size are set after super, so they apply over any base class handling.
        setTextColor(Color.parseColor("#999999"));
        // COMPLEX_UNIT_DIP keeps the size independent of the user's font scale, unlike
        // setTextSize(float), which uses sp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setTextColor(Color.WHITE);
        getPaint().setFakeBoldText(true);
    }
}
