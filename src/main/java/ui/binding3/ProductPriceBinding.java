package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Binding of item_buy_prices_mix (the price card of the mixed buy list): a name, a struck-through
 * old price, the current price and a discount label, plus three icons outside the card. Field names
 * follow the layout ids; all eleven child views are required.
 */
public final class ProductPriceBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView ivCornerMarker;
    @NonNull public final AppCompatImageView ivIncLogo;
    @NonNull public final AppCompatImageView ivNewbieDeco;
    @NonNull public final RConstraintLayout rlContainer;
    @NonNull public final RImageView rtvAutoBg;
    @NonNull public final RTextView rtvDailyPrice;
    @NonNull public final RTextView tvDiscountFlag;
    @NonNull public final AppCompatTextView tvNewbieFreeClaim;
    @NonNull public final DrawLineTextView tvOriginPrice;
    @NonNull public final PriceCurrencyView tvPrice;
    @NonNull public final AppCompatTextView tvPriceName;

    /**
     * Stores the twelve views in the order given; tvOriginPrice and tvPrice differ in type, so
     * swapping them fails at compile time, while the two labels and three icons do not.
     */
    public ProductPriceBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivCornerMarker, @NonNull AppCompatImageView ivIncLogo, @NonNull AppCompatImageView ivNewbieDeco, @NonNull RConstraintLayout rlContainer, @NonNull RImageView rtvAutoBg, @NonNull RTextView rtvDailyPrice, @NonNull RTextView tvDiscountFlag, @NonNull AppCompatTextView tvNewbieFreeClaim, @NonNull DrawLineTextView tvOriginPrice, @NonNull PriceCurrencyView tvPrice, @NonNull AppCompatTextView tvPriceName) {
        this.rootLayout = rootLayout;
        this.ivCornerMarker = ivCornerMarker;
        this.ivIncLogo = ivIncLogo;
        this.ivNewbieDeco = ivNewbieDeco;
        this.rlContainer = rlContainer;
        this.rtvAutoBg = rtvAutoBg;
        this.rtvDailyPrice = rtvDailyPrice;
        this.tvDiscountFlag = tvDiscountFlag;
        this.tvNewbieFreeClaim = tvNewbieFreeClaim;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
        this.tvPriceName = tvPriceName;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_buy_prices_mix, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first missing one is reported by its resource name.
     */
    @NonNull
    public static ProductPriceBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.iv_corner_marker, R.id.iv_inc_logo, R.id.iv_newbie_deco, R.id.rl_container,
                R.id.rtv_auto_bg, R.id.rtv_daily_price, R.id.tv_discount_flag, R.id.tv_newbie_free_claim,
                R.id.tv_origin_price, R.id.tv_price, R.id.tv_price_name};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ProductPriceBinding((ConstraintLayout) rootView, (AppCompatImageView) views[0],
                (AppCompatImageView) views[1], (AppCompatImageView) views[2], (RConstraintLayout) views[3],
                (RImageView) views[4], (RTextView) views[5], (RTextView) views[6],
                (AppCompatTextView) views[7], (DrawLineTextView) views[8], (PriceCurrencyView) views[9],
                (AppCompatTextView) views[10]);
    }
}
