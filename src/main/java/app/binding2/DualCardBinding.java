package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a CardView, stored in rootView alongside leftCard.
 */
public final class DualCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final CardView leftCard;

    public DualCardBinding(@NonNull CardView rootView, @NonNull CardView leftCard) {
        this.rootView = rootView;
        this.leftCard = leftCard;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds the article ad item (adapter_article_ad_item): the root CardView is also the card the
     * ad view is added to.
     */
    @NonNull
    public static DualCardBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        CardView card = (CardView) rootView;
        return new DualCardBinding(card, card);
    }
}
