/*
 * Wraps the cpi_empty layout, whose ConstraintLayout root is the only view it keeps; getRoot
 * returns it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CpiEmptyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public CpiEmptyBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Inflates cpi_empty without a parent; its root is the ConstraintLayout. */
    @NonNull
    public static CpiEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not turned into layout params. The cast
        // throws if the layout's root is not a ConstraintLayout.
        View root = inflater.inflate(com.ld.welfare.R.layout.cpi_empty, null, false);
        return new CpiEmptyBinding((ConstraintLayout) root);
    }
}
