package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for a layout whose root is a ConstraintLayout holding a ViewPager2.
 */
public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ViewPager2 pager;

    public PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    /**
     * Returns the root layout that was passed to the constructor, which the caller attaches to the
     * screen.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
