/*
 * Holds an image and two text views of a small item layout, and getRoot returns the
 * ConstraintLayout they sit in. The constructor only stores what it is given.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTwoTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivPhoto;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * The title comes before the content; both are AppCompatTextView, so their order is not
     * checked by type.
     */
    public ItemTwoTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvContent) {
        this.rootLayout = rootLayout;
        this.ivPhoto = ivPhoto;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
