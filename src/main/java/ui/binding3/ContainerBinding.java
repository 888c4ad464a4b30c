/*
 * Binds a layout with an RLinearLayout root and exposes only that root.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    public ContainerBinding(@NonNull RLinearLayout rootView, @NonNull ConstraintLayout apkMenuLayout, @NonNull ConstraintLayout errorLayout, @NonNull AppCompatImageView backButton) {
        this.rootView = rootView;
    }

    /**
     * getRoot returns the RLinearLayout passed first to the constructor, typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
