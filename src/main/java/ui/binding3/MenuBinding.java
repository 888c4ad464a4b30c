/*
 * Holds the views of a LinearLayout menu screen as final references: two RFrameLayouts, an icon,
 * two inner LinearLayouts, an RTextView, a top bar and a title. getRoot returns the outer
 * LinearLayout. The constructor only stores the views it is handed, with no lookup of its own.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class MenuBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final RFrameLayout leftFrame;

    @NonNull public final RFrameLayout rightFrame;

    @NonNull public final AppCompatImageView iconView;

    /**
     * firstContainer and secondContainer are LinearLayouts like the root, but they are separate
     * views inside it.
     */
    @NonNull public final LinearLayout firstContainer;

    @NonNull public final LinearLayout secondContainer;

    @NonNull public final RTextView actionText;

    @NonNull public final TopBarLayout topBar;

    @NonNull public final AppCompatTextView titleText;

    /**
     * leftFrame and rightFrame are both RFrameLayout, and firstContainer and secondContainer are
     * both LinearLayout. An argument swapped within either pair compiles and goes unnoticed until
     * the screen misbehaves.
     */
    public MenuBinding(@NonNull LinearLayout rootView,
        @NonNull RFrameLayout leftFrame, @NonNull RFrameLayout rightFrame,
        @NonNull AppCompatImageView iconView, @NonNull LinearLayout firstContainer,
        @NonNull LinearLayout secondContainer, @NonNull RTextView actionText,
        @NonNull TopBarLayout topBar, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.iconView = iconView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.actionText = actionText;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
