package app.layoutbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for a row of four icons plus a nested check item binding.
 */
public final class IconRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final ItemCheckBinding includedItem;

    public IconRowBinding(@NonNull ConstraintLayout root,
                          @NonNull LinearLayout container,
                          @NonNull AppCompatImageView iconOne,
                          @NonNull AppCompatImageView iconTwo,
                          @NonNull AppCompatImageView iconThree,
                          @NonNull AppCompatImageView iconFour,
                          @NonNull ItemCheckBinding includedItem) {
        this.root = root;
        this.container = container;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        // The nested binding is owned by this one and shares its view tree.
        this.includedItem = includedItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
