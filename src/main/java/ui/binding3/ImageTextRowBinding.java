package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;

/**
 * Binds a row with an icon and a tip text.
 */
public final class ImageTextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RImageView rivActionIcon;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Arguments follow the field order: root, icon, then text.
     */
    public ImageTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull RImageView rivActionIcon, @NonNull AppCompatTextView tvTip) {
        this.rootLayout = rootLayout;
        this.rivActionIcon = rivActionIcon;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
