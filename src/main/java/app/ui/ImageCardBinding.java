package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Card view containing an image and its close icon (pop_cpi_info, the CPI task info sheet).
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    /** image_close: closes the sheet. */
    @NonNull
    public final AppCompatImageView imageClose;

    public ImageCardBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatImageView imageClose) {
        this.rootView = rootView;
        this.imageClose = imageClose;
    }

    /**
     * Binds an inflated pop_cpi_info; the root must be an RConstraintLayout, and a missing close
     * icon throws naming its id.
     */
    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        int id = R.id.image_close;
        AppCompatImageView imageClose = rootView.findViewById(id);
        if (imageClose != null) {
            return new ImageCardBinding((RConstraintLayout) rootView, imageClose);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
