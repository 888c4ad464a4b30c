/*
 * Holds ten final references for a list item whose root is an RConstraintLayout. They are an inner
 * RConstraintLayout container, two icons, a nested RecyclerView, two RTextViews, two
 * AppCompatTextViews and a PriceCurrencyView. getRoot returns the outer root. The constructor
 * stores the views as given and searches for none of them.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PriceListItemBinding implements ViewBinding {
    @NonNull public final RConstraintLayout rootView;

    /**
     * container has the same type as rootView but is a different view inside it, so getRoot never
     * returns container.
     */
    @NonNull public final RConstraintLayout container;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final AppCompatImageView arrow;

    @NonNull public final RecyclerView list;

    @NonNull public final RTextView titleText;

    @NonNull public final RTextView subtitleText;

    @NonNull public final AppCompatTextView label;

    @NonNull public final PriceCurrencyView price;

    @NonNull public final AppCompatTextView hint;

    /**
     * The parameter order differs from the fields: price comes third and container fifth. icon and
     * arrow share a type, and so do titleText and subtitleText, so swapped arguments compile
     * without error.
     */
    public PriceListItemBinding(@NonNull RConstraintLayout rootView,
        @NonNull AppCompatImageView icon, @NonNull AppCompatImageView arrow,
        @NonNull PriceCurrencyView price, @NonNull RConstraintLayout container,
        @NonNull RecyclerView list, @NonNull RTextView titleText,
        @NonNull RTextView subtitleText, @NonNull AppCompatTextView label,
        @NonNull AppCompatTextView hint) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.arrow = arrow;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.label = label;
        this.price = price;
        this.hint = hint;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
