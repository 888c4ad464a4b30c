/*
 * Wraps a layout with a LinearLayout root and returns it from getRoot as the binding's view.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SimpleContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public SimpleContainerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
