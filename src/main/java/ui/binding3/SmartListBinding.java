/*
 * Binds a list layout whose root RLinearLayout comes with an LdSmartRecyclerView and a text view.
 * The constructor stores the three views and getRoot returns the root.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.LdSmartRecyclerView;
import com.ruffian.library.widget.RLinearLayout;

public final class SmartListBinding implements ViewBinding {
    @NonNull public final RLinearLayout rootLayout;
    @NonNull public final LdSmartRecyclerView smartRecyclerView;
    @NonNull public final AppCompatTextView emptyText;

    /**
     * Each parameter has its own type, so the compiler catches any swap of arguments.
     */
    public SmartListBinding(@NonNull RLinearLayout rootLayout, @NonNull LdSmartRecyclerView smartRecyclerView, @NonNull AppCompatTextView emptyText) {
        this.rootLayout = rootLayout;
        this.smartRecyclerView = smartRecyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
