/*
 * Keeps the views of a ConstraintLayout item: an inner RConstraintLayout container, two
 * RTextViews, a DrawLineTextView, a PriceCurrencyView, a title text and a divider View. The
 * constructor assigns them once to final fields, and getRoot returns the outer ConstraintLayout
 * rather than the container.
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

public final class ProductBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RConstraintLayout container;

    @NonNull
    public final RTextView firstText;

    @NonNull
    public final RTextView secondText;

    @NonNull
    public final DrawLineTextView lineText;

    @NonNull
    public final PriceCurrencyView priceView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Declared as plain View, so the field accepts whatever view class the layout uses for this
     * element.
     */
    @NonNull
    public final View divider;

    /**
     * firstText and secondText share the RTextView type, so their position is the only thing
     * telling them apart; swapping the arguments compiles.
     */
    public ProductBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RConstraintLayout container,
            @NonNull RTextView firstText,
            @NonNull RTextView secondText,
            @NonNull DrawLineTextView lineText,
            @NonNull PriceCurrencyView priceView,
            @NonNull AppCompatTextView titleText,
            @NonNull View divider
    ) {
        this.root = rootView;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.lineText = lineText;
        this.priceView = priceView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
