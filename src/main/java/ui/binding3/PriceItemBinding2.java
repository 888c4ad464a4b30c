/*
 * Binds an already-inflated list item to typed fields by looking up five children with
 * ViewBindings.findChildViewById and casting the root to RConstraintLayout. bind checks the ids in
 * a fixed order and keeps each found view in a local variable. It constructs the binding only when
 * all five are present; the first missing id ends the labelled block and is reported by name in a
 * NullPointerException.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding of item_list_pop_payment_google: logo, total price, additional-fee line, extra-wallet
 * line and payment name.
 */
public final class PriceItemBinding2 implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final PriceCurrencyView priceTotal;

    @NonNull
    public final AppCompatTextView tvAdditional;

    @NonNull
    public final RTextView tvExtraWallet;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Views come in the alphabetical order of their ids, not the visual order of the layout.
     */
    public PriceItemBinding2(@NonNull RConstraintLayout root,
                             @NonNull AppCompatImageView ivLogo,
                             @NonNull PriceCurrencyView priceTotal,
                             @NonNull AppCompatTextView tvAdditional,
                             @NonNull RTextView tvExtraWallet,
                             @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.ivLogo = ivLogo;
        this.priceTotal = priceTotal;
        this.tvAdditional = tvAdditional;
        this.tvExtraWallet = tvExtraWallet;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Each call repeats all five lookups, so keeping the returned binding avoids searching the
     * same item view again.
     */
    @NonNull
    public static PriceItemBinding2 bind(@NonNull View rootView) {
        // Declared before the block so the id assigned just before a failed lookup is still
        // readable after the break.
        int id;
        missingId: {
            id = com.ld.obdeza.R.id.iv_logo;
            // ViewBindings.findChildViewById searches the root's children, not the root itself,
            // and returns null when none has the id; that null triggers the break.
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = com.ld.obdeza.R.id.price_total;
            PriceCurrencyView priceTotal = ViewBindings.findChildViewById(rootView, id);
            if (priceTotal == null) {
                break missingId;
            }

            id = com.ld.obdeza.R.id.tv_additional;
            AppCompatTextView tvAdditional = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditional == null) {
                break missingId;
            }

            id = com.ld.obdeza.R.id.tv_extra_wallet;
            RTextView tvExtraWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraWallet == null) {
                break missingId;
            }

            id = com.ld.obdeza.R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast only after all five children are found; a layout with a different
            // root type throws ClassCastException at this point.
            return new PriceItemBinding2((RConstraintLayout) rootView, ivLogo, priceTotal,
                    tvAdditional, tvExtraWallet, tvName);
        }
        // Only a break lands here, since the block otherwise returns. For example, if
        // tv_extra_wallet is absent, id still equals its id and tv_name is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
