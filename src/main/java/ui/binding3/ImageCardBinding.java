package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

/**
 * Binds an image card whose root and mask layer are both RConstraintLayout.
 */
public final class ImageCardBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imgBg;

    @NonNull
    public final RConstraintLayout clMask;

    @NonNull
    public final RImageView ivImage;

    @NonNull
    public final AppCompatTextView tvLocationImageName;

    /**
     * ivImage comes before clMask here, the reverse of the field order. Both rootLayout and clMask
     * are RConstraintLayout, so passing them in the wrong slots still compiles.
     */
    public ImageCardBinding(@NonNull RConstraintLayout rootLayout, @NonNull AppCompatImageView imgBg, @NonNull RImageView ivImage, @NonNull RConstraintLayout clMask, @NonNull AppCompatTextView tvLocationImageName) {
        this.rootLayout = rootLayout;
        this.imgBg = imgBg;
        this.ivImage = ivImage;
        this.clMask = clMask;
        this.tvLocationImageName = tvLocationImageName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
