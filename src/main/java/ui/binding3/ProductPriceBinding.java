package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for a product card showing a name, a struck-through old price, the current price and a
 * discount label, plus three icons outside the card.
 */
public final class ProductPriceBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppCompatImageView secondIcon;
    @NonNull public final AppCompatImageView thirdIcon;
    @NonNull public final RConstraintLayout cardLayout;
    @NonNull public final RImageView cardImage;
    @NonNull public final RTextView primaryLabel;
    @NonNull public final RTextView secondaryLabel;
    @NonNull public final AppCompatTextView nameText;
    @NonNull public final DrawLineTextView strikePriceText;
    @NonNull public final PriceCurrencyView priceView;
    @NonNull public final AppCompatTextView discountText;

    /**
     * Stores the twelve views in the order given; strikePriceText and priceView differ in type, so
     * swapping them fails at compile time, while the two labels and three icons do not.
     */
    public ProductPriceBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull RConstraintLayout cardLayout, @NonNull RImageView cardImage, @NonNull RTextView primaryLabel, @NonNull RTextView secondaryLabel, @NonNull AppCompatTextView nameText, @NonNull DrawLineTextView strikePriceText, @NonNull PriceCurrencyView priceView, @NonNull AppCompatTextView discountText) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.cardLayout = cardLayout;
        this.cardImage = cardImage;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.nameText = nameText;
        this.strikePriceText = strikePriceText;
        this.priceView = priceView;
        this.discountText = discountText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
