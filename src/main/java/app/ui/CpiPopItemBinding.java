/*
 * View binding for item_cpi_pop: inflate creates the layout and hands its root to bind, which
 * finds the diamond text, icon and name views by id and builds the binding; getRoot returns the
 * RConstraintLayout root.
 */
package app.ui;

import androidx.annotation.Nullable;
import com.ld.common.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class CpiPopItemBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final RTextView listItemCpiDiamond;
    @NonNull
    public final RImageView listItemCpiIcon;
    @NonNull
    public final AppCompatTextView listItemCpiName;

    public CpiPopItemBinding(
        @NonNull RConstraintLayout root,
        @NonNull RTextView listItemCpiDiamond,
        @NonNull RImageView listItemCpiIcon,
        @NonNull AppCompatTextView listItemCpiName) {
        this.root = root;
        this.listItemCpiDiamond = listItemCpiDiamond;
        this.listItemCpiIcon = listItemCpiIcon;
        this.listItemCpiName = listItemCpiName;
    }

    /**
     * Inflates item_cpi_pop (a game cell of the CPI pop: icon, name and diamond award); a missing view throws naming its id.
     */
    @NonNull
    public static CpiPopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs; the
        // parent is then attached by hand, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_cpi_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_cpi_pop; a missing view throws naming its id.
     */
    @NonNull
    public static CpiPopItemBinding bind(@NonNull View root) {
        // id is updated before each lookup so the exception below names the first view not found;
        // e.g. diamond found, icon missing, so the message names list_item_cpi_icon.
        int id = R.id.list_item_cpi_diamond;
        RTextView listItemCpiDiamond = root.findViewById(id);
        if (listItemCpiDiamond != null) {
            id = R.id.list_item_cpi_icon;
            RImageView listItemCpiIcon = root.findViewById(id);
            if (listItemCpiIcon != null) {
                id = R.id.list_item_cpi_name;
                AppCompatTextView listItemCpiName = root.findViewById(id);
                if (listItemCpiName != null) {
                    // The root is cast to RConstraintLayout; a layout with another root type
                    // throws ClassCastException here.
                    return new CpiPopItemBinding((RConstraintLayout) root, listItemCpiDiamond, listItemCpiIcon, listItemCpiName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
