/*
 * Holds a ConstraintLayout root with a TopBarLayout and an RTextView right text.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

public final class TopBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RTextView rightText;
    @NonNull
    public final TopBarLayout topBar;

    /**
     * The top bar comes before rightText in the parameters; their types differ, so a swap fails to
     * compile.
     */
    public TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarLayout topBar, @NonNull RTextView rightText) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.rightText = rightText;
    }

    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
