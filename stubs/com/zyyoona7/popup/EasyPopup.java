// Stand-in for the EasyPopup library (com.zyyoona7.popup), written for this project from its callers.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout (or a ready content view). The caller fills the fields,
 * calls createPopup(), then shows popupWindow itself.
 */
public class EasyPopup {
    /** Context the layout is inflated with; an Activity context also carries the dim overlay. */
    public Context context;
    /** Content view; when null, createPopup() inflates layoutId into it. */
    public View contentView;
    /** Layout of the content. */
    public int layoutId;
    /** Popup window width (px or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT). */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Popup window height (px or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT). */
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Window animation style resource, applied when the window is shown; 0 for none. */
    public int animationStyle;
    /** The window behind is dimmed while shown; the dim (an overlay on the activity root) is cleared on dismiss. */
    public boolean backgroundDimEnable;
    /** View the popup was shown for. */
    public View anchorView;
    /** The window, once createPopup() has run. */
    public PopupWindow popupWindow;

    /** The int argument is accepted for the callers' call shape and not used. */
    public EasyPopup(int unused) {
    }

    /** Builds popupWindow from the fields above (again, if called again). */
    public EasyPopup createPopup() {
        if (contentView == null && layoutId != 0 && context != null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        popupWindow = new PopupWindow(contentView, width, height, true) {
            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                if (animationStyle != 0) setAnimationStyle(animationStyle);
                super.showAtLocation(parent, gravity, x, y);
            }

            @Override
            public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
                if (animationStyle != 0) setAnimationStyle(animationStyle);
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        };
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    private void clearDim() {
        if (!backgroundDimEnable || contentView == null) return;
        Context c = contentView.getContext();
        if (c instanceof Activity) {
            ((Activity) c).getWindow().getDecorView().getRootView().getOverlay().clear();
        }
    }
}
