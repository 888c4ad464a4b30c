/*
 * Pairs an RFrameLayout root with one RView child given to the constructor; getRoot exposes the
 * root as a plain View for code that works with any ViewBinding.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class FrameViewBinding implements ViewBinding {

    /**
     * 根 RFrameLayout
     */
    @NonNull
    public final RFrameLayout root;

    /**
     * The RView child that the caller supplies with the root.
     */
    @NonNull
    public final RView dividerView;

    public FrameViewBinding(@NonNull RFrameLayout root,
                            @NonNull RView dividerView) {
        this.root = root;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
