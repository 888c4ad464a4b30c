/*
 * Holds an R-library linear layout root with one ImageView and one TextView. The constructor
 * stores them and getRoot returns the layout; there is no lookup or inflation here.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * Stores the views as given. Nothing checks that the image and text actually sit under
     * rootLayout.
     */
    public IconTextBinding(@NonNull RLinearLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
