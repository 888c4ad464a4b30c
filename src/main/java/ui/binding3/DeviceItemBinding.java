/*
 * Groups an item's root RConstraintLayout with its image and its text so a caller can set them
 * directly. The constructor stores the three views and getRoot returns the root container.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class DeviceItemBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootLayout;
    @NonNull public final RImageView itemImage;
    @NonNull public final AppCompatTextView itemText;

    public DeviceItemBinding(@NonNull RConstraintLayout rootLayout, @NonNull RImageView itemImage, @NonNull AppCompatTextView itemText) {
        this.rootLayout = rootLayout;
        this.itemImage = itemImage;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
