/*
 * Keeps a price item's root RConstraintLayout, a PriceCurrencyView and two text views as public
 * final fields. getRoot returns the root for an adapter or parent to attach.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ruffian.library.widget.RConstraintLayout;

public final class PriceItemBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootLayout;
    @NonNull
    public final PriceCurrencyView priceView;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * Parameter names differ from the fields: tvCoinPrice becomes primaryText and tvDiscount
     * becomes secondaryText. Both are AppCompatTextView, so the compiler does not check their
     * order.
     */
    public PriceItemBinding(@NonNull RConstraintLayout root, @NonNull PriceCurrencyView priceCurrencyView, @NonNull AppCompatTextView tvCoinPrice, @NonNull AppCompatTextView tvDiscount) {
        this.rootLayout = root;
        this.priceView = priceCurrencyView;
        this.primaryText = tvCoinPrice;
        this.secondaryText = tvDiscount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
