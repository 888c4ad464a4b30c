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
}
