/*
 * View holder for a price summary layout with an RConstraintLayout root, three icons, three
 * PriceCurrencyView prices, five RTextView labels and two plain text views. All fourteen views,
 * root included, arrive through the constructor already found. The class does no inflation or
 * lookup, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PriceSummaryBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final RTextView labelFive;
    @NonNull
    public final RTextView labelFour;
    @NonNull
    public final RTextView labelOne;
    @NonNull
    public final RTextView labelThree;
    @NonNull
    public final RTextView labelTwo;
    @NonNull
    public final PriceCurrencyView priceOne;
    @NonNull
    public final PriceCurrencyView priceThree;
    @NonNull
    public final PriceCurrencyView priceTwo;
    /**
     * The root is returned as-is by getRoot and is not among the bound children.
     */
    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * Parameters come grouped by kind: icons, then prices, then four labels, then the two texts,
     * with labelFive last. Neighboring parameters share types, so swapping two of them still
     * compiles; match them by name.
     */
    public PriceSummaryBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree, @NonNull PriceCurrencyView priceOne, @NonNull PriceCurrencyView priceTwo, @NonNull PriceCurrencyView priceThree, @NonNull RTextView labelOne, @NonNull RTextView labelTwo, @NonNull RTextView labelThree, @NonNull RTextView labelFour, @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo, @NonNull RTextView labelFive) {
        this.root = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.priceOne = priceOne;
        this.priceTwo = priceTwo;
        this.priceThree = priceThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.labelFive = labelFive;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
