/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout and an RTextView, passed to the
 * constructor and kept in final fields; getRoot returns the outer root.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class TextBlockBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final RTextView textButton;

    /**
     * rootLayout and innerLayout share a type, so only argument order decides which one getRoot
     * returns.
     */
    public TextBlockBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull ConstraintLayout innerLayout,
                            @NonNull RTextView textButton) {
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.textButton = textButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
