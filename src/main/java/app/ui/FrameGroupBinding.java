/*
 * Ties the views of a sheet layout to typed fields. bind is the entry point: it looks up seven
 * children of an already inflated root in a fixed order and throws at the first that is absent.
 * Otherwise it passes them with the root to the constructor, which only stores its arguments.
 * getRoot returns the frame root for adding to a parent.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;

/**
 * Frame container with a group, three text items, two views and a list.
 */
public final class FrameGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final RecyclerView list;

    public FrameGroupBinding(
            @NonNull FrameLayout root,
            @NonNull Group group,
            @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree,
            @NonNull View viewOne,
            @NonNull View viewTwo,
            @NonNull RecyclerView list) {
        this.root = root;
        this.group = group;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.list = list;
    }

    /**
     * Binds an inflated pop_welfare_sign (the check-in sheet): the signed-days line, the title, the
     * reward amount with its group, two decorative views and the day grid; a missing view throws
     * naming its id.
     */
    @NonNull
    public static FrameGroupBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just made, so when a check fails and control drops
        // to the throw, the message names that view; for example, if group_sign_reward and
        // tv_sign_days exist but tv_sign_title does not, the message names tv_sign_title.
        int id = R.id.group_sign_reward;
        Group group = rootView.findViewById(id);
        if (group != null) {
            id = R.id.tv_sign_days;
            AppCompatTextView textOne = rootView.findViewById(id);
            if (textOne != null) {
                id = R.id.tv_sign_title;
                AppCompatTextView textTwo = rootView.findViewById(id);
                if (textTwo != null) {
                    id = R.id.tv_sign_reward;
                    AppCompatTextView textThree = rootView.findViewById(id);
                    if (textThree != null) {
                        id = R.id.iv_sign_reward_icon;
                        View viewOne = rootView.findViewById(id);
                        if (viewOne != null) {
                            id = R.id.v_sign_header_bg;
                            View viewTwo = rootView.findViewById(id);
                            if (viewTwo != null) {
                                id = R.id.rv_sign_days;
                                RecyclerView list = rootView.findViewById(id);
                                if (list != null) {
                                    // The cast requires the root itself to be a FrameLayout; any
                                    // other root type throws ClassCastException here, after all
                                    // seven lookups have succeeded.
                                    return new FrameGroupBinding((FrameLayout) rootView, group, textOne, textTwo, textThree, viewOne, viewTwo, list);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message; this line
        // is reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
