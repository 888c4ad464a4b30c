/*
 * Turns the custom game item layout into typed references to its background image, rounded image,
 * mask container and name text. inflate builds the view tree and passes it to bind, which finds
 * each child by ID and throws on the first one missing. The constructor on its own only stores the
 * views and does no checks.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ld.obdeza.R;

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
     * The arguments run imgBg, ivImage, clMask, not the field order, and rootLayout and clMask
     * share a type, so swapping those two still compiles.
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

    /**
     * Inflates the custom game item (selection mark, game icon in a rounded frame, game name).
     */
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating with false still uses parent for layout params but returns the item itself;
        // with true the inflater would return parent and bind would search the wrong root. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_custom_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the item's views; a missing one throws with its resource name.
     */
    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // id always holds the ID last looked up, so when a lookup returns null the message below
        // names that view. For example, if iv_image is absent the search stops there and cl_mask
        // is never tried.
        int id = R.id.img_bg;
        AppCompatImageView imgBg = rootView.findViewById(id);
        if (imgBg != null) {
            id = R.id.iv_image;
            RImageView ivImage = rootView.findViewById(id);
            if (ivImage != null) {
                id = R.id.cl_mask;
                RConstraintLayout clMask = rootView.findViewById(id);
                if (clMask != null) {
                    id = R.id.tv_location_image_name;
                    AppCompatTextView name = rootView.findViewById(id);
                    if (name != null) {
                        // The root is cast without a check, so a layout whose top element is not
                        // an RConstraintLayout throws ClassCastException here.
                        return new ImageCardBinding((RConstraintLayout) rootView, imgBg, ivImage, clMask, name);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
