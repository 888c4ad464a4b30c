package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one item layout.
 */
public final class CheckInItemBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final RTextView first;
    @NonNull
    public final RTextView second;

    /**
     * first and second share a type, so a swap compiles silently.
     */
    public CheckInItemBinding(@NonNull RConstraintLayout root, @NonNull RTextView first,
            @NonNull RTextView second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
