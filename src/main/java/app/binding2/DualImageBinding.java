/*
 * Binds a layout whose root is itself the only bound view. rootView and leftImage end up as the
 * same AppCompatImageView object, so anything done through one field shows through the other.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView rootView;
    @NonNull
    public final AppCompatImageView leftImage;

    public DualImageBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView leftImage) {
        this.rootView = rootView;
        this.leftImage = leftImage;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds the game preview item (itemlist_game_preview): the root image view is also the
     * preview image.
     */
    @NonNull
    public static DualImageBinding bind(@NonNull View rootView) {
        // Explicit check, so a null root fails here with a message naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        AppCompatImageView image = (AppCompatImageView) rootView;
        return new DualImageBinding(image, image);
    }
}
