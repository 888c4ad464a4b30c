/*
 * Holds two AppCompatTextView references: the root, which getRoot returns, and titleText. Both are
 * stored as passed, and nothing checks whether they are the same view.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView root;

    @NonNull
    public final AppCompatTextView titleText;

    public TwoTextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView titleText) {
        this.root = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
