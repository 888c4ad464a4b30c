/*
 * View holder for a screen with a ConstraintLayout root, an RTextView, a RecyclerView and a
 * TopBarLayout, all supplied by the caller through the constructor. It inflates nothing and finds
 * no views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

public final class TopBarListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RTextView textView;
    @NonNull
    public final TopBarLayout topBar;

    /**
     * Fields take the arguments unchecked; getRoot returns the ConstraintLayout passed as
     * rootView.
     */
    public TopBarListBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView textView, @NonNull RecyclerView recyclerView, @NonNull TopBarLayout topBar) {
        this.root = rootView;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
