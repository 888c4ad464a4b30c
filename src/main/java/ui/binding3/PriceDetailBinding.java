/*
 * Holds the views of a price-detail row as final references: an outer ConstraintLayout root, an
 * inner RConstraintLayout card, and the name, struck-line, price, value and divider views. getRoot
 * returns the outer root, not the card. Every view comes in already found.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PriceDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * cardLayout is a separate RConstraintLayout inside the root. Styling applied to it does not
     * reach rootView, and the reverse also holds.
     */
    @NonNull public final RConstraintLayout cardLayout;

    @NonNull public final RTextView nameText;

    @NonNull public final DrawLineTextView drawLineText;

    @NonNull public final PriceCurrencyView priceView;

    @NonNull public final AppCompatTextView valueText;

    @NonNull public final View dividerView;

    /**
     * The argument order matches the field order, so each parameter maps onto the field of the
     * same name.
     */
    public PriceDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull RConstraintLayout cardLayout, @NonNull RTextView nameText,
        @NonNull DrawLineTextView drawLineText, @NonNull PriceCurrencyView priceView,
        @NonNull AppCompatTextView valueText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.nameText = nameText;
        this.drawLineText = drawLineText;
        this.priceView = priceView;
        this.valueText = valueText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
