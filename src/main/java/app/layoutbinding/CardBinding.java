/*
 * View binding over a root RConstraintLayout and an inner content layout; getRoot returns the
 * root. It has no inflate or bind method, so callers pass in views they have already found. The
 * @NonNull marks are annotations and are not checked.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class CardBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final RConstraintLayout contentLayout;

    public CardBinding(@NonNull RConstraintLayout root, @NonNull RConstraintLayout contentLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
