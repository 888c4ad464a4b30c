/*
 * View binding for item_exchange_order: inflate creates the layout, bind finds the diamond text,
 * prize name, inner container and corner image by id, and the constructor stores them with the
 * root; getRoot returns that root.
 */
package app.ui;

import androidx.annotation.Nullable;
import com.ld.common.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ExchangeOrderItemBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final RTextView diamondsText;
    @NonNull
    public final AppCompatTextView prizeNameText;
    @NonNull
    public final RConstraintLayout container;
    @NonNull
    public final AppCompatImageView subScriptImage;

    /**
     * root and container are both RConstraintLayout, so swapping them compiles but attaches the wrong
     * container.
     */
    public ExchangeOrderItemBinding(
        @NonNull RConstraintLayout root,
        @NonNull RTextView diamondsText,
        @NonNull AppCompatTextView prizeNameText,
        @NonNull RConstraintLayout container,
        @NonNull AppCompatImageView subScriptImage) {
        this.root = root;
        this.diamondsText = diamondsText;
        this.prizeNameText = prizeNameText;
        this.container = container;
        this.subScriptImage = subScriptImage;
    }

    /**
     * Inflates item_exchange_order (a diamond-exchange product cell: prize name, diamond price, a framed container and the selected corner mark); a missing view throws naming its id.
     */
    @NonNull
    public static ExchangeOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, so bind looks up ids inside
        // the item rather than the parent; the manual addView afterwards needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_exchange_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_exchange_order; a missing view throws naming its id.
     */
    @NonNull
    public static ExchangeOrderItemBinding bind(@NonNull View root) {
        // Lookups run in a fixed order and id always holds the one being tried, so the thrown
        // message names the first missing view; e.g. diamonds_text and prize_name_text found but
        // container absent, the message names container.
        int id = R.id.diamonds_text;
        RTextView diamondsText = root.findViewById(id);
        if (diamondsText != null) {
            id = R.id.prize_name_text;
            AppCompatTextView prizeNameText = root.findViewById(id);
            if (prizeNameText != null) {
                id = R.id.container;
                RConstraintLayout container = root.findViewById(id);
                if (container != null) {
                    id = R.id.sub_script_image;
                    AppCompatImageView subScriptImage = root.findViewById(id);
                    if (subScriptImage != null) {
                        // All four lookups succeeded; the root is cast to RConstraintLayout and
                        // passed first, ahead of the separately looked-up container, matching the
                        // constructor's argument order.
                        return new ExchangeOrderItemBinding((RConstraintLayout) root, diamondsText, prizeNameText, container, subScriptImage);
                    }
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
