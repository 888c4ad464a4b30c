package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for a price item: icon, price, title, subtitle and an action button.
 */
public final class PriceItemBinding2 implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final PriceCurrencyView priceView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Icon and price come before the text views in this parameter list; the order differs from the
     * visual layout.
     */
    public PriceItemBinding2(@NonNull RConstraintLayout root,
                             @NonNull AppCompatImageView iconView,
                             @NonNull PriceCurrencyView priceView,
                             @NonNull AppCompatTextView titleText,
                             @NonNull RTextView actionButton,
                             @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.iconView = iconView;
        this.priceView = priceView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
