/*
 * Keeps references to a layout made of an RLinearLayout root holding an RTextView button and a
 * plain TextView. The constructor only stores the views it is given and checks nothing, so the
 * caller must pass the matching children; getRoot returns the RLinearLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout root;

    @NonNull
    public final RTextView button;

    @NonNull
    public final TextView textView;

    public ButtonTextBinding(
            @NonNull RLinearLayout rootView,
            @NonNull RTextView button,
            @NonNull TextView textView
    ) {
        this.root = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
