/*
 * Holds final references to a detail panel's root and fourteen child views, and returns the root
 * as the binding's root. All fields are final, so they are set only in the constructor.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootLayout;

    @NonNull
    public final RTextView actionOne;

    @NonNull
    public final RTextView actionTwo;

    @NonNull
    public final RTextView firstButton;

    @NonNull
    public final Group groupView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineThree;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final RTextView secondButton;

    public DetailPanelBinding(@NonNull RConstraintLayout rootLayout, @NonNull Group groupView, @NonNull AppCompatTextView titleText, @NonNull View dividerView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView valueText, @NonNull RTextView firstButton, @NonNull RTextView secondButton, @NonNull View lineOne, @NonNull View lineTwo, @NonNull View lineThree, @NonNull RTextView actionOne, @NonNull RTextView actionTwo, @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.groupView = groupView;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.valueText = valueText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the same rootLayout that was passed to the constructor.
        return rootLayout;
    }

}
