/*
 * Holds final references to a root layout, a top bar and left and right text views, and getRoot
 * returns the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

public final class TopBarTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RTextView leftText;

    @NonNull
    public final RTextView rightText;

    @NonNull
    public final TopBarLayout topBar;

    /**
     * leftText and rightText are both RTextView, so passing them in the wrong order compiles and
     * silently swaps the two.
     */
    public TopBarTextBinding2(@NonNull ConstraintLayout rootLayout, @NonNull RTextView leftText, @NonNull RTextView rightText, @NonNull TopBarLayout topBar) {
        this.rootLayout = rootLayout;
        this.leftText = leftText;
        this.rightText = rightText;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
