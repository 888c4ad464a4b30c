/*
 * View binding for item_ld_shop_commodity: inflate creates the layout, bind finds commodity_icon,
 * discount_text and name_text by id and passes them with the root to the constructor, and getRoot
 * returns that root.
 */
package app.ui;

import androidx.annotation.Nullable;
import com.ld.common.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.smile.widget.LDImageView;
import com.ruffian.library.widget.RTextView;

public final class CommodityItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LDImageView commodityIcon;
    @NonNull
    public final RTextView discountText;
    @NonNull
    public final AppCompatTextView nameText;

    public CommodityItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull LDImageView commodityIcon,
        @NonNull RTextView discountText,
        @NonNull AppCompatTextView nameText) {
        this.root = root;
        this.commodityIcon = commodityIcon;
        this.discountText = discountText;
        this.nameText = nameText;
    }

    /**
     * Inflates item_ld_shop_commodity (an LD shop commodity cell: icon, name and discount label); a missing view throws naming its id.
     */
    @NonNull
    public static CommodityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params; adding the view by hand afterwards
        // means bind always receives the layout's own root, since attachToRoot true would return
        // the parent instead. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_ld_shop_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_ld_shop_commodity; a missing view throws naming its id.
     */
    @NonNull
    public static CommodityItemBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so the exception after the nested checks names the
        // first view not found; e.g. with commodity_icon present and discount_text absent, the
        // message names discount_text.
        int id = R.id.commodity_icon;
        LDImageView commodityIcon = root.findViewById(id);
        if (commodityIcon != null) {
            id = R.id.discount_text;
            RTextView discountText = root.findViewById(id);
            if (discountText != null) {
                id = R.id.name_text;
                AppCompatTextView nameText = root.findViewById(id);
                if (nameText != null) {
                    // root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException instead of the missing-view exception.
                    return new CommodityItemBinding((ConstraintLayout) root, commodityIcon, discountText, nameText);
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
