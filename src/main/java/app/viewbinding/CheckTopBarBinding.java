/*
 * Holds fixed references to the views of one layout: a root ConstraintLayout, a check box, an
 * image, a top bar and three text views. It exposes the root through getRoot as ViewBinding
 * requires, and it does no view lookup or inflation itself.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class CheckTopBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RImageView image;

    @NonNull
    public final RTextView actionText;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Assigns arguments to fields in order. titleText and subtitleText share a type, so swapping
     * them at a call site compiles but binds the wrong views.
     */
    public CheckTopBarBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CheckBox checkBox,
        @NonNull RImageView image,
        @NonNull RTextView actionText,
        @NonNull TopBarLayout topBar,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.image = image;
        this.actionText = actionText;
        this.topBar = topBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the ConstraintLayout widened to View, and callers needing its own methods read
     * rootView instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
