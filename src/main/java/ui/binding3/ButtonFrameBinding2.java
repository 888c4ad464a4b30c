package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Holds a FrameLayout root wrapping a single button text view.
 */
public final class ButtonFrameBinding2 implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final RTextView button;

    public ButtonFrameBinding2(@NonNull FrameLayout rootView, @NonNull RTextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * Always returns the root FrameLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
