/*
 * Holds 27 views of a product detail page: four RConstraintLayout containers, two plain Views,
 * back and share icons, a cover image, a title, six PriceCurrencyView fields, a RecyclerView,
 * RTextView buttons, a DrawLineTextView and several count texts. Every view is passed in. getRoot
 * returns headerLayout, so the caller has to pass the layout's outermost view as the first
 * argument.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ProductDetailBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout headerLayout;

    @NonNull
    public final RConstraintLayout contentLayout;

    @NonNull
    public final RConstraintLayout topLayout;

    @NonNull
    public final RConstraintLayout bottomLayout;

    /**
     * divider1 and divider2 are plain Views, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Six fields share the PriceCurrencyView type, and four of them, currentPrice through freight,
     * are adjacent arguments, so their order is not type-checked.
     */
    @NonNull
    public final PriceCurrencyView currentPrice;

    @NonNull
    public final PriceCurrencyView originalPrice;

    @NonNull
    public final PriceCurrencyView soldCount;

    @NonNull
    public final PriceCurrencyView freight;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RTextView addCartText;

    @NonNull
    public final AppCompatTextView stockText;

    @NonNull
    public final PriceCurrencyView priceView;

    @NonNull
    public final DrawLineTextView strikePriceText;

    /**
     * clickText and buyText are adjacent RTextView arguments and can be swapped without a compile
     * error.
     */
    @NonNull
    public final RTextView clickText;

    @NonNull
    public final RTextView buyText;

    @NonNull
    public final PriceCurrencyView priceView3;

    @NonNull
    public final AppCompatTextView numberText;

    /**
     * numberText and the three numberCountText fields are four AppCompatTextView arguments in a
     * row at the end of the signature.
     */
    @NonNull
    public final AppCompatTextView numberCountText;

    @NonNull
    public final AppCompatTextView numberCountText2;

    @NonNull
    public final AppCompatTextView numberCountText3;

    /**
     * The parameters follow the field order exactly. With 27 arguments and long runs of one type,
     * such as the four leading RConstraintLayout, a shifted argument can compile and end up in the
     * wrong field.
     */
    public ProductDetailBinding(@NonNull RConstraintLayout headerLayout, @NonNull RConstraintLayout contentLayout, @NonNull RConstraintLayout topLayout, @NonNull RConstraintLayout bottomLayout, @NonNull View divider1, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon, @NonNull View divider2, @NonNull LinearLayout sectionLayout, @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView titleText, @NonNull PriceCurrencyView currentPrice, @NonNull PriceCurrencyView originalPrice, @NonNull PriceCurrencyView soldCount, @NonNull PriceCurrencyView freight, @NonNull RecyclerView recyclerView, @NonNull RTextView addCartText, @NonNull AppCompatTextView stockText, @NonNull PriceCurrencyView priceView, @NonNull DrawLineTextView strikePriceText, @NonNull RTextView clickText, @NonNull RTextView buyText, @NonNull PriceCurrencyView priceView3, @NonNull AppCompatTextView numberText, @NonNull AppCompatTextView numberCountText, @NonNull AppCompatTextView numberCountText2, @NonNull AppCompatTextView numberCountText3) {
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.divider1 = divider1;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.divider2 = divider2;
        this.sectionLayout = sectionLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.currentPrice = currentPrice;
        this.originalPrice = originalPrice;
        this.soldCount = soldCount;
        this.freight = freight;
        this.recyclerView = recyclerView;
        this.addCartText = addCartText;
        this.stockText = stockText;
        this.priceView = priceView;
        this.strikePriceText = strikePriceText;
        this.clickText = clickText;
        this.buyText = buyText;
        this.priceView3 = priceView3;
        this.numberText = numberText;
        this.numberCountText = numberCountText;
        this.numberCountText2 = numberCountText2;
        this.numberCountText3 = numberCountText3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only headerLayout is exposed as the root; the other three RConstraintLayout fields are
        // reached only through their own fields.
        return headerLayout;
    }
}
