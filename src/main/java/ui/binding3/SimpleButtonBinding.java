package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Holds one RTextView button under a ConstraintLayout root. Both fields are final.
 */
public final class SimpleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RTextView button;

    public SimpleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView button) {
        this.root = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
