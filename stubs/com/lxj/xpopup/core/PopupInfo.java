// Stand-in for the XPopup library (com.lxj.xpopup), written for this project from its callers.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Settings a popup reads when it is shown. The defaults are the values the callers assign to a
 * fresh instance.
 */
public class PopupInfo {
    /** Back press dismisses the popup. */
    public Boolean isDismissOnBackPressed = true;
    /** A tap outside the popup content dismisses the popup. */
    public Boolean isDismissOnTouchOutside = true;
    /** List popups dismiss themselves after an item is chosen. */
    public Boolean autoDismiss = true;
    /** The area around the popup content is dimmed while shown. */
    public Boolean hasShadowBg = true;
    /** Anchor view for attached popups. */
    public View atView;
    /** Touch point (raw screen coordinates) used by attached popups when there is no anchor view. */
    public PointF touchPoint;
    /** Height limit of the popup content in px; 0 means no limit. */
    public int maxHeight;
    /** Corner radius in dp of the built-in popup backgrounds (loading, list). */
    public float borderRadius = 15f;
    /** The activity content behind the popup is blurred (API 31+; older systems dim only). */
    public Boolean hasBlurBg = false;
    /** Receives outside taps. */
    public XPopupCallback xPopupCallback;
    /** The popup content moves up above the soft keyboard. */
    public Boolean isMoveUpToKeyboard = true;
    /** The popup takes focus when shown, so the back key reaches it. */
    public Boolean isRequestFocus = true;
    /** Width limit of the popup content in px; 0 means no limit. */
    public int maxWidth;
    /** The first EditText in the popup gets focus when shown (needs isRequestFocus). */
    public Boolean autoFocusEditText = true;
    /** The popup content keeps clear of the status and navigation bars. */
    public boolean hasNavigationBar = true;
    /** Bottom popups can be dragged down to dismiss. */
    public boolean enableDrag = true;
    /** After dismissal the popup is destroyed: its lifecycle ends and a later show builds it again. */
    public boolean isDestroyOnDismiss = false;
    /** The screen is kept on while the popup is shown. */
    public boolean keepScreenOn = false;
    /** Colour of the dimmed background; 0 uses the default translucent black. */
    public int shadowBgColor = 0;
    /** Host lifecycle; when it is destroyed the popup is dismissed and destroyed. */
    public Lifecycle hostLifecycle;
}
