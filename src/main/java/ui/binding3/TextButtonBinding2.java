package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Two-view binding: a ConstraintLayout root holding a single RTextView button.
 */
public final class TextButtonBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RTextView actionButton;

    public TextButtonBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull RTextView actionButton) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    /**
     * Returns rootLayout, never actionButton, so listeners for the button go on actionButton
     * itself.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
