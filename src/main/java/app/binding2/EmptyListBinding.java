/*
 * Wraps a list layout with an empty-state text but keeps only its RConstraintLayout root. The
 * child views are dropped at construction, so getRoot is the only way to reach any of them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;

    // Only the root is kept; the other views are accepted but not stored.
    public EmptyListBinding(@NonNull RConstraintLayout rootView, @NonNull RecyclerView listView, @NonNull RTextView textView, @NonNull RecyclerView footerView) {
        this.root = rootView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Callers that need the children have to look them up again from this root.
        return this.root;
    }
}
