/*
 * Gathers a ConstraintLayout header made of a title text, an icon, an inner RConstraintLayout
 * container and a divider View. The fields are final and set once by the constructor, so a binding
 * always describes the one view tree it was built for. getRoot returns the outer ConstraintLayout,
 * not the inner container.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class HeaderCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RConstraintLayout container;

    /**
     * Typed as plain View, so any view class the layout uses for this element fits here.
     */
    @NonNull
    public final View divider;

    public HeaderCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView icon, @NonNull RConstraintLayout container, @NonNull View divider) {
        this.root = rootView;
        this.titleText = titleText;
        this.icon = icon;
        this.container = container;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
