/*
 * Binds the act_select_device_with_tab layout, a ConstraintLayout holding a check box, a tab
 * pager, a LinearLayout container, two texts and a top bar. Both inflate overloads create the tree
 * and hand it to bind, which looks up six children by id in a fixed order inside a labelled block
 * and builds the binding only if all are found. The first null lookup breaks out with its id still
 * in the local variable, and that id's resource name becomes the message of a
 * NullPointerException.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabChangeViewPager;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;

public final class TabSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RCheckBox checkBox;

    @NonNull
    public final LdTabChangeViewPager viewPager;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView actionText;

    public TabSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RCheckBox checkBox,
            @NonNull LdTabChangeViewPager viewPager,
            @NonNull LinearLayout container,
            @NonNull AppCompatTextView labelText,
            @NonNull TopBarLayout topBar,
            @NonNull AppCompatTextView actionText
    ) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.viewPager = viewPager;
        this.container = container;
        this.labelText = labelText;
        this.topBar = topBar;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static TabSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the tree stays detached and has no container layout params until the
        // caller adds getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, so the returned view is the layout root;
        // parent, when present, still supplies the layout params.
        View root = inflater.inflate(R.layout.act_select_device_with_tab, parent, false);
        if (attachToParent) {
            // parent is used unguarded, so callers passing attachToParent true must give a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Backed by act_select_device_with_tab: the select-all check box and its container, the tab
     * pager, the confirm text, the top bar and the selected-count text.
     */
    @NonNull
    public static TabSelectBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            // Field names here do not follow the ids: default_ip fills checkBox, sure fills
            // labelText and tv_default_num fills actionText.
            id = R.id.default_ip;
            RCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.ld_view_pager;
            // The inferred generic type makes a view of another class fail with ClassCastException
            // at this assignment, not with the missing-view message.
            LdTabChangeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.ll_cb_select_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.sure;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.top_bar;
            TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tv_default_num;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            // The root is cast last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all six children were found.
            return new TabSelectBinding((ConstraintLayout) rootView, checkBox, viewPager, container,
                    labelText, topBar, actionText);
        }
        // Example: with every view present except ld_view_pager, the second check breaks out, id
        // equals R.id.ld_view_pager and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
