/*
 * Pairs an RLinearLayout root with the RecyclerView list and tips text it holds. Nothing here
 * locates or checks the children; the caller passes them in and getRoot returns the RLinearLayout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView tipsText;

    public RecyclerPanelBinding(
            @NonNull RLinearLayout rootView,
            @NonNull RecyclerView list,
            @NonNull AppCompatTextView tipsText
    ) {
        this.root = rootView;
        this.list = list;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
