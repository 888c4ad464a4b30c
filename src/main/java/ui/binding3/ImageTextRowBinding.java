/*
 * Inflates the home game zone cell and wraps its icon and tip text in a binding. inflate builds
 * the view tree detached and passes it to bind, which checks each child in turn and stops at the
 * first missing ID. getRoot returns the LinearLayout root.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;
import com.ld.obdeza.R;

public final class ImageTextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RImageView rivActionIcon;

    @NonNull
    public final AppCompatTextView tvTip;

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

    /**
     * Inflates one home game zone cell (game icon over its name).
     */
    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating detached returns the cell rather than parent, so bind gets the right root;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_home_game_zone, parent, false);
        // A true flag with a null parent throws here, since addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the cell's views; a missing one throws with its resource name.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        // id trails each lookup so the exception names the first view not found: for example
        // tv_tip, when only the icon is present.
        int id = R.id.riv_action_icon;
        RImageView icon = rootView.findViewById(id);
        if (icon != null) {
            id = R.id.tv_tip;
            AppCompatTextView tip = rootView.findViewById(id);
            if (tip != null) {
                // The cast is unchecked, so the layout's top element must be a LinearLayout or a
                // ClassCastException is thrown.
                return new ImageTextRowBinding((LinearLayout) rootView, icon, tip);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
