/*
 * Binds the act_select_sync_device layout: a LinearLayout root with a check box, a frame, a
 * progress bar, two RecyclerView lists, a top bar, a status text and a button. inflate creates the
 * view tree and hands it to bind, which looks up each child by id in a fixed order and builds the
 * binding only when every one is found. The first missing id ends the search and its resource name
 * becomes the message of a NullPointerException, so a layout that drops or renames a view fails on
 * first bind instead of leaving a null field.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ListLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView listFirst;

    @NonNull
    public final RecyclerView listSecond;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RTextView button;

    public ListLoadingBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull FrameLayout frame,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView listFirst,
            @NonNull RecyclerView listSecond,
            @NonNull TopBarLayout topBar,
            @NonNull TextView statusText,
            @NonNull RTextView button
    ) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.frame = frame;
        this.progress = progress;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.topBar = topBar;
        this.statusText = statusText;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the tree is created detached, and the caller adds getRoot where it
        // belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false always returns the layout's own root, which bind
        // needs; when parent is given it still supplies the layout params, and attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.act_select_sync_device, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLoadingBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it names the view that was not
        // found.
        int id;
        // Labelled block: any failed lookup breaks out to the error path after it, and reaching
        // the return inside means all eight children were found.
        missingId: {
            id = R.id.check_box;
            // findChildViewById returns null when no descendant carries the id; the result type is
            // inferred from the variable, so a view of another class fails with ClassCastException
            // here rather than with the missing-view message.
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.list_first;
            RecyclerView listFirst = ViewBindings.findChildViewById(rootView, id);
            if (listFirst == null) {
                break missingId;
            }
            id = R.id.list_second;
            RecyclerView listSecond = ViewBindings.findChildViewById(rootView, id);
            if (listSecond == null) {
                break missingId;
            }
            id = R.id.top_bar;
            TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.button;
            RTextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The root itself is cast to LinearLayout; a layout whose top element is another class
            // throws ClassCastException only after all children were found.
            return new ListLoadingBinding((LinearLayout) rootView, checkBox, frame, progress,
                    listFirst, listSecond, topBar, statusText, button);
        }
        // Example: if R.id.progress is absent, the third check breaks out with id still equal to
        // that value, and the message ends with its full resource name in the form
        // package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
