/*
 * View binding over a tip row: a ConstraintLayout root, left and right icons and a text view. It
 * has no inflate or bind method, so callers construct it from views they have already found.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTipBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tipText;

    /**
     * The left and right icons share a type, so swapping them compiles; keep the order left, then
     * right.
     */
    public ItemTipBinding(@NonNull ConstraintLayout root,
                          @NonNull AppCompatImageView leftIcon,
                          @NonNull AppCompatImageView rightIcon,
                          @NonNull AppCompatTextView tipText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
