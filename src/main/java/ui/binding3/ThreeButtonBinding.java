/*
 * Holds a ConstraintLayout root with two image views and three RTextView entries, and returns the
 * root through getRoot; callers pass all six views.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ThreeButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView navIcon;

    @NonNull
    public final AppCompatImageView logoIcon;

    @NonNull
    public final RTextView updateText;

    @NonNull
    public final RTextView graduateText;

    @NonNull
    public final RTextView teachText;

    /**
     * updateText, graduateText and teachText are three adjacent RTextView arguments, and navIcon
     * and logoIcon are two adjacent AppCompatImageView ones, so swaps within either run are not
     * caught at compile time.
     */
    public ThreeButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView navIcon, @NonNull AppCompatImageView logoIcon, @NonNull RTextView updateText, @NonNull RTextView graduateText, @NonNull RTextView teachText) {
        this.rootLayout = rootLayout;
        this.navIcon = navIcon;
        this.logoIcon = logoIcon;
        this.updateText = updateText;
        this.graduateText = graduateText;
        this.teachText = teachText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
