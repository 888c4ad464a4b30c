/*
 * Wraps a layout whose only bound view is its RLinearLayout root, built either by the constructor
 * or by bind from an inflated view.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class ItemRootBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    public ItemRootBinding(@NonNull RLinearLayout rootView) {
        this.rootView = rootView;
    }


    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds an inflated layout whose root is an RLinearLayout.
     */
    @NonNull
    public static ItemRootBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast below and yield a binding holding null; a
        // root of another type fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemRootBinding((RLinearLayout) rootView);
    }

}
