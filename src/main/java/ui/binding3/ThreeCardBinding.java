/*
 * Holds an R-library constraint layout root with one image view and two nested R-library
 * constraint layouts. It only stores what the constructor receives, and getRoot returns the outer
 * layout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class ThreeCardBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RConstraintLayout cardOne;

    @NonNull
    public final RConstraintLayout cardTwo;

    /**
     * cardOne and cardTwo have the same type as rootLayout, so those three slots accept each
     * other's views. Keep the order root, icon, cardOne, cardTwo.
     */
    public ThreeCardBinding(@NonNull RConstraintLayout rootLayout,
            @NonNull AppCompatImageView iconImage, @NonNull RConstraintLayout cardOne,
            @NonNull RConstraintLayout cardTwo) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
