/*
 * Holds ten final references for a product item under a ConstraintLayout root. They are a
 * DrawLineTextView, two icons, an RConstraintLayout price container, a PriceCurrencyView, an
 * RImageView, two RTextViews and a tag text. getRoot returns the root. The constructor only stores
 * views found elsewhere, and its argument order matches the field order.
 */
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

public final class ProductItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * nameText is a DrawLineTextView rather than a plain text view, so it is typed differently
     * from mainText and subText.
     */
    @NonNull public final DrawLineTextView nameText;

    @NonNull public final AppCompatImageView cornerIcon;

    /**
     * priceContainer is a separate RConstraintLayout inside the ConstraintLayout root. It is held
     * in its own field so callers can style or hide it apart from the whole item.
     */
    @NonNull public final RConstraintLayout priceContainer;

    @NonNull public final AppCompatImageView badgeIcon;

    @NonNull public final PriceCurrencyView priceView;

    @NonNull public final RImageView imageView;

    @NonNull public final RTextView mainText;

    @NonNull public final RTextView subText;

    @NonNull public final AppCompatTextView tagText;

    /**
     * cornerIcon and badgeIcon share a type, and so do mainText and subText. Arguments swapped
     * within either pair compile and bind the wrong view.
     */
    public ProductItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull DrawLineTextView nameText, @NonNull AppCompatImageView cornerIcon,
        @NonNull RConstraintLayout priceContainer, @NonNull AppCompatImageView badgeIcon,
        @NonNull PriceCurrencyView priceView, @NonNull RImageView imageView,
        @NonNull RTextView mainText, @NonNull RTextView subText,
        @NonNull AppCompatTextView tagText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.cornerIcon = cornerIcon;
        this.priceContainer = priceContainer;
        this.badgeIcon = badgeIcon;
        this.priceView = priceView;
        this.imageView = imageView;
        this.mainText = mainText;
        this.subText = subText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
