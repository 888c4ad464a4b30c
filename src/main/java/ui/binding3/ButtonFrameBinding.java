/*
 * Holds the views of a layout whose root is a FrameLayout with one RTextView button, so callers
 * reach them through fields instead of lookups; getRoot hands back the frame for attaching.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ButtonFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RTextView button;

    public ButtonFrameBinding(
            @NonNull FrameLayout rootView,
            @NonNull RTextView button
    ) {
        this.root = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
