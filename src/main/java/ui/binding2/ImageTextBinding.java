/*
 * Wraps an RConstraintLayout root, one image view and three text views that the constructor
 * receives in order and stores unchanged; getRoot returns that root. The numbered names follow
 * constructor order only, so textOne is the third argument and textThree the fifth.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * 图文块 ViewBinding
 */
public final class ImageTextBinding implements ViewBinding {

    /**
     * 根 RConstraintLayout
     */
    @NonNull
    public final RConstraintLayout root;

    /**
     * 图标
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * Third constructor argument; textTwo and textThree follow it.
     */
    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    public ImageTextBinding(@NonNull RConstraintLayout root,
                            @NonNull AppCompatImageView icon,
                            @NonNull AppCompatTextView textOne,
                            @NonNull AppCompatTextView textTwo,
                            @NonNull AppCompatTextView textThree) {
        this.root = root;
        this.icon = icon;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
