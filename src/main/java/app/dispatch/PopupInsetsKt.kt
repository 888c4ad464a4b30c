package app.dispatch

import androidx.core.view.ViewCompat
import com.lxj.xpopup.core.BottomPopupView

/** Applies [WindowInsetsCallback] to the bottom-sheet popup content view. */
fun BottomPopupView.applyBottomInsets() {
    val content = popupImplView
    // Mode 0 lets the popup content pad its bottom for system bars and cutouts.
    ViewCompat.setOnApplyWindowInsetsListener(content, WindowInsetsCallback(0))
}
