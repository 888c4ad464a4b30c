/*
 * Keeps references to a checkable list item: a ConstraintLayout root with a leading icon, a
 * CheckBox, a trailing icon and an inner content layout.
 */
package ui.binding3;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView leadingIcon;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final AppCompatImageView trailingIcon;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The icon parameter is stored as leadingIcon; both icons are AppCompatImageView and both
     * layouts are ConstraintLayout, so only argument position tells each pair apart.
     */
    public CheckableItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull CheckBox checkBox, @NonNull AppCompatImageView trailingIcon, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.leadingIcon = icon;
        this.checkBox = checkBox;
        this.trailingIcon = trailingIcon;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the outer root, not contentLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
