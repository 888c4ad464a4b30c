// Stand-in for the XPopup library (com.lxj.xpopup), written for this project from its callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

/**
 * Popup shown next to an anchor (PopupInfo.atView, else PopupInfo.touchPoint): below it when
 * there is room, otherwise above it, kept inside the window.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = popupContentContainer;
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] self = new int[2];
        getLocationOnScreen(self);
        int anchorLeft, anchorTop, anchorRight, anchorBottom;
        PopupInfo info = popupInfo;
        if (info != null && info.atView != null) {
            int[] loc = new int[2];
            info.atView.getLocationOnScreen(loc);
            anchorLeft = loc[0] - self[0];
            anchorTop = loc[1] - self[1];
            anchorRight = anchorLeft + info.atView.getWidth();
            anchorBottom = anchorTop + info.atView.getHeight();
        } else if (info != null && info.touchPoint != null) {
            PointF p = info.touchPoint;
            anchorLeft = anchorRight = (int) p.x - self[0];
            anchorTop = anchorBottom = (int) p.y - self[1];
        } else {
            anchorLeft = anchorRight = getWidth() / 2;
            anchorTop = anchorBottom = getHeight() / 2;
        }
        int minX = getPaddingLeft(), maxX = getWidth() - getPaddingRight() - w;
        int minY = getPaddingTop(), maxY = getHeight() - getPaddingBottom() - h;
        int x = anchorLeft;
        if (x > maxX) x = anchorRight - w;
        x = Math.max(minX, Math.min(x, Math.max(minX, maxX)));
        int y = anchorBottom;
        if (y > maxY && anchorTop - h >= minY) y = anchorTop - h;
        y = Math.max(minY, Math.min(y, Math.max(minY, maxY)));
        content.layout(x, y, x + w, y + h);
    }
}
