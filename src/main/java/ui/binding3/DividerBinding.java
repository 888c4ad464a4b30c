/*
 * Holds an RConstraintLayout root, an AppCompatTextView title and two plain Views, all handed in
 * through the constructor; getRoot returns the root as ViewBinding requires.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class DividerBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * dividerOne and dividerTwo share the View type, so swapping their arguments still compiles
     * and silently swaps the fields.
     */
    public DividerBinding(@NonNull RConstraintLayout root,
                          @NonNull AppCompatTextView view,
                          @NonNull AppCompatTextView titleText,
                          @NonNull View dividerOne,
                          @NonNull View dividerTwo) {
        this.root = root;
        this.titleText = titleText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
