/*
 * Holds a ConstraintLayout root with an OverlayBannerView and a close-text view as final
 * references, and getRoot returns the root. The constructor stores the views it is handed and does
 * no lookup.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.view.OverlayBannerView;

public final class OverlayBannerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final OverlayBannerView bannerView;

    /**
     * closeText is an AppCompatTextView held separately from bannerView, so callers set up the two
     * independently.
     */
    @NonNull public final AppCompatTextView closeText;

    public OverlayBannerBinding(@NonNull ConstraintLayout rootView,
        @NonNull OverlayBannerView bannerView, @NonNull AppCompatTextView closeText) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.closeText = closeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
