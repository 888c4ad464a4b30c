/*
 * Holds final references to a screen root, its top bar, an icon, two RTextViews and two
 * AppCompatTextView labels, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

public final class TopBarIconBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RTextView actionText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView primaryLabel;

    @NonNull
    public final RTextView secondaryText;

    @NonNull
    public final AppCompatTextView secondaryLabel;

    @NonNull
    public final TopBarLayout topBar;

    /**
     * Arguments come in the order root, icon, actionText, topBar, secondaryText, primaryLabel,
     * secondaryLabel, which differs from the field order. actionText and secondaryText share a
     * type, as do the two labels, so swapping either pair compiles but binds the wrong view.
     */
    public TopBarIconBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView iconView, @NonNull RTextView actionText, @NonNull TopBarLayout topBar, @NonNull RTextView secondaryText, @NonNull AppCompatTextView primaryLabel, @NonNull AppCompatTextView secondaryLabel) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.actionText = actionText;
        this.topBar = topBar;
        this.secondaryText = secondaryText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
