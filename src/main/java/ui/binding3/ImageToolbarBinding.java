/*
 * Wraps a layout whose root is a ConstraintLayout and exposes that root through the rootLayout
 * field and through getRoot, as ViewBinding requires.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageToolbarBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatImageView iconOne,
                               @NonNull AppCompatImageView iconTwo,
                               @NonNull AppCompatImageView iconThree,
                               @NonNull AppCompatImageView iconFour,
                               @NonNull LinearLayout layoutOne,
                               @NonNull LinearLayout layoutTwo,
                               @NonNull LinearLayout layoutThree) {
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the same object as rootLayout, so the two differ only in their declared type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
