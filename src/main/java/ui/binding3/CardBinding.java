/*
 * Holds direct references to the views of an inflated card whose root is an RConstraintLayout: an
 * icon, a title text and an inner content layout, so callers reach them without lookups.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;
    @NonNull
    public final RConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order (root, icon, content, title) differs from field declaration order, so
     * callers must follow the parameter order.
     */
    public CardBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull RConstraintLayout contentLayout, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * Returns the root RConstraintLayout typed as View, as ViewBinding requires.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
