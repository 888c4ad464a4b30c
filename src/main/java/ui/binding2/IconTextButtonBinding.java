/*
 * Keeps an RConstraintLayout root, an image view and an RTextView used as the action view, all
 * supplied by the caller; getRoot returns the root unchanged.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class IconTextButtonBinding implements ViewBinding {

    /**
     * 根视图（RConstraintLayout）
     */
    @NonNull
    public final RConstraintLayout root;

    /**
     * Image view held next to the action view.
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * Typed as RTextView rather than Button; callers attach listeners to it as to any View.
     */
    @NonNull
    public final RTextView actionButton;

    public IconTextButtonBinding(@NonNull RConstraintLayout root,
                                 @NonNull AppCompatImageView icon,
                                 @NonNull RTextView actionButton) {
        this.root = root;
        this.icon = icon;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
