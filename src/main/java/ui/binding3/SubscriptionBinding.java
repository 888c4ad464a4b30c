/*
 * Binds a layout whose root is an RLinearLayout holding a RecyclerView and a tips text. bind casts
 * the root first, then looks up the list and the tips through ViewFinder.find, leaving the
 * labelled block on the first null so that view's id goes into a NullPointerException. When both
 * are found the root is passed twice, so root and panel refer to the same RLinearLayout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

import support.ViewFinder;

public final class SubscriptionBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout root;

    @NonNull
    public final RLinearLayout panel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView tipsText;

    public SubscriptionBinding(
            @NonNull RLinearLayout rootView,
            @NonNull RLinearLayout panel,
            @NonNull RecyclerView list,
            @NonNull AppCompatTextView tipsText
    ) {
        this.root = rootView;
        this.panel = panel;
        this.list = list;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static SubscriptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class throws
            // ClassCastException even if both children exist.
            RLinearLayout rLinearLayout = (RLinearLayout) rootView;

            id = R.id.rv_subs_list;
            // Casting a null result is allowed in Java, so a missing view reaches the null check;
            // a view of the wrong class throws ClassCastException instead.
            RecyclerView list = (RecyclerView) ViewFinder.find(id, rootView);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_subs_tips;
            AppCompatTextView tipsText = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (tipsText == null) {
                break missingId;
            }

            return new SubscriptionBinding(rLinearLayout, rLinearLayout, list, tipsText
            );
        }
        // Reached only through a break; id then holds R.id.rv_subs_list or R.id.tv_subs_tips,
        // whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
