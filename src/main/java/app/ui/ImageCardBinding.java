package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * Card view containing an image; only the root is kept as a field.
 */
public final class ImageCardBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout rootView;

    /**
     * The image argument is accepted but not stored, so callers wanting the image must find it
     * through rootView.
     */
    public ImageCardBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
