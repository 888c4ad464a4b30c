/*
 * Wraps a layout whose root is a LinearLayout and exposes that root through the root field and
 * through getRoot, as ViewBinding requires.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ToolItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public ToolItemBinding(@NonNull LinearLayout root,
                           @NonNull AppCompatImageView iconView,
                           @NonNull LinearLayout layoutOne,
                           @NonNull LinearLayout layoutTwo) {
        this.root = root;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
