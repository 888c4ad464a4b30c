// Stand-in for BannerViewPager (com.zhpan.bannerview / com.zhpan.indicator), written for this project from its callers.
package com.zhpan.indicator.drawer;

import android.graphics.Canvas;

/** Draws an indicator onto the canvas of its view. */
public interface IDrawer {
    void onDraw(Canvas canvas);
}
