package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import support.ViewFinder;

/**
 * Holds a single icon and a single action button inside an RConstraintLayout.
 */
public final class IconTextButtonBinding implements ViewBinding {

    /**
     * 根视图（RConstraintLayout）
     */
    @NonNull
    public final RConstraintLayout root;

    /**
     * Icon view, stored as given.
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * Action button, stored as given.
     */
    @NonNull
    public final RTextView actionButton;

    /**
     * Stores the three views as given.
     */
    public IconTextButtonBinding(@NonNull RConstraintLayout root,
                                 @NonNull AppCompatImageView icon,
                                 @NonNull RTextView actionButton) {
        this.root = root;
        this.icon = icon;
        this.actionButton = actionButton;
    }

    /**
     * Returns the root RConstraintLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }


    /**
     * Binds an inflated pop_order_check layout: the icon and action_button children under an
     * RConstraintLayout root.
     */
    @NonNull
    public static IconTextButtonBinding bind(@NonNull View rootView) {
        int id;
        // Required children are checked in order; the first missing id is reported below.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewFinder.findChildViewById(id, rootView);
            if (icon == null) {
                break missingId;
            }

            id = R.id.action_button;
            RTextView actionButton = ViewFinder.findChildViewById(id, rootView);
            if (actionButton == null) {
                break missingId;
            }

            return new IconTextButtonBinding((RConstraintLayout) rootView, icon, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
