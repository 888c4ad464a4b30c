/*
 * Holds eighteen final references for an RConstraintLayout order card, which getRoot exposes. They
 * include two ConstraintLayout Groups, six PriceCurrencyViews, three RTextViews, two icons, a
 * DrawLineTextView, two AppCompatTextViews and a plain divider view. The constructor only copies
 * arguments into fields. Finding the views and showing or hiding parts of the card through the
 * Groups is left to callers.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class OrderDetailBinding implements ViewBinding {
    @NonNull public final RConstraintLayout rootView;

    @NonNull public final AppCompatImageView iconView;

    @NonNull public final View divider;

    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility changes the
     * visibility of every view it references, so hiding groupOne or groupTwo hides a set of views
     * at once.
     */
    @NonNull public final Group groupOne;

    @NonNull public final AppCompatImageView secondIcon;

    /**
     * priceOne to priceSix share the PriceCurrencyView type. Their numbering follows the field
     * names, not any position shown in this code.
     */
    @NonNull public final PriceCurrencyView priceOne;

    @NonNull public final Group groupTwo;

    @NonNull public final PriceCurrencyView priceTwo;

    @NonNull public final RTextView textOne;

    @NonNull public final PriceCurrencyView priceThree;

    @NonNull public final AppCompatTextView labelView;

    @NonNull public final RTextView textTwo;

    @NonNull public final PriceCurrencyView priceFour;

    @NonNull public final DrawLineTextView drawLineText;

    @NonNull public final RTextView textThree;

    @NonNull public final PriceCurrencyView priceFive;

    @NonNull public final PriceCurrencyView priceSix;

    @NonNull public final AppCompatTextView labelTwo;

    /**
     * Parameter order is far from field order: both Groups come first, priceOne to priceFive are
     * grouped together, and priceSix and labelTwo come last. With six same-typed price views, a
     * misplaced argument compiles cleanly and fills the wrong field.
     */
    public OrderDetailBinding(@NonNull RConstraintLayout rootView, @NonNull Group groupOne,
        @NonNull Group groupTwo, @NonNull AppCompatImageView iconView, @NonNull View divider,
        @NonNull AppCompatImageView secondIcon, @NonNull PriceCurrencyView priceOne,
        @NonNull PriceCurrencyView priceTwo, @NonNull PriceCurrencyView priceThree,
        @NonNull PriceCurrencyView priceFour, @NonNull PriceCurrencyView priceFive,
        @NonNull RTextView textOne, @NonNull AppCompatTextView labelView,
        @NonNull DrawLineTextView drawLineText, @NonNull RTextView textTwo,
        @NonNull RTextView textThree, @NonNull PriceCurrencyView priceSix,
        @NonNull AppCompatTextView labelTwo) {
        this.rootView = rootView;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.iconView = iconView;
        this.divider = divider;
        this.secondIcon = secondIcon;
        this.priceOne = priceOne;
        this.priceTwo = priceTwo;
        this.priceThree = priceThree;
        this.priceFour = priceFour;
        this.priceFive = priceFive;
        this.textOne = textOne;
        this.labelView = labelView;
        this.drawLineText = drawLineText;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.priceSix = priceSix;
        this.labelTwo = labelTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
