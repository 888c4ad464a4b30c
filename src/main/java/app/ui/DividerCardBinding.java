/*
 * Wraps a section layout so its root and divider are reachable as fields. The constructor takes
 * the root, an icon, a text and the divider, and keeps the root and the divider. getRoot returns
 * the root for attaching to a parent.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * View binding for a section with an icon, a text label and a divider view.
 */
public final class DividerCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    public DividerCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull RTextView text, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
