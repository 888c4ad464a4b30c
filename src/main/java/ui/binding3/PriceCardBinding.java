/*
 * Holds the views of a price card whose root is an RConstraintLayout: an inner RConstraintLayout,
 * an icon, a PriceCurrencyView and two text views. All are passed to the constructor and stored as
 * final fields; getRoot returns the outer root, not innerRoot.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ruffian.library.widget.RConstraintLayout;

public final class PriceCardBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final RConstraintLayout innerRoot;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final PriceCurrencyView priceView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * root and innerRoot share the RConstraintLayout type, as do labelText and valueText, so only
     * argument order tells each pair apart.
     */
    public PriceCardBinding(@NonNull RConstraintLayout root,
                            @NonNull RConstraintLayout innerRoot,
                            @NonNull AppCompatImageView iconView,
                            @NonNull PriceCurrencyView priceView,
                            @NonNull AppCompatTextView labelText,
                            @NonNull AppCompatTextView valueText) {
        this.root = root;
        this.innerRoot = innerRoot;
        this.iconView = iconView;
        this.priceView = priceView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
