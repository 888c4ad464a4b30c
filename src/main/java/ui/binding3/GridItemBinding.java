/*
 * Holds ten final references for a FrameLayout item: the root, two icons, two plain views, three
 * RTextViews and two AppCompatTextViews. The constructor copies each argument straight into its
 * field, and getRoot exposes the FrameLayout. Finding these views is left to whoever calls the
 * constructor.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class GridItemBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final AppCompatImageView iconOne;

    @NonNull public final AppCompatImageView iconTwo;

    @NonNull public final View viewOne;

    @NonNull public final View viewTwo;

    @NonNull public final RTextView textOne;

    @NonNull public final RTextView textTwo;

    @NonNull public final AppCompatTextView labelOne;

    @NonNull public final AppCompatTextView labelTwo;

    @NonNull public final RTextView textThree;

    /**
     * Arguments are positional, and several share a type: two icons, two views, three RTextViews
     * and two labels. Swapping a pair still compiles but binds the wrong view without any warning.
     */
    public GridItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconOne,
        @NonNull AppCompatImageView iconTwo, @NonNull View viewOne, @NonNull View viewTwo,
        @NonNull RTextView textOne, @NonNull RTextView textTwo,
        @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
        @NonNull RTextView textThree) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
