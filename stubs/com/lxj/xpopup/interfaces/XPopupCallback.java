// Stand-in for the XPopup library (com.lxj.xpopup), written for this project from its callers.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Popup events a caller can listen to. */
public interface XPopupCallback {
    /** A tap landed outside the popup content. */
    default void onOutsideClick(BasePopupView popupView) {
    }
}
