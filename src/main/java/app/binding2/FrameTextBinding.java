/*
 * Binds a feedback item layout. bind finds the feedback container and the feedback text by id
 * under the given root and wraps them with the root. The lookup stops at the first id not found
 * and throws, with id always holding the id being searched, so the error message names that id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;

import com.ruffian.library.widget.RFrameLayout;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final RFrameLayout root;
    @NonNull
    public final RFrameLayout secondaryFrame;
    @NonNull
    public final AppCompatTextView textView;

    public FrameTextBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout secondaryFrame, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.secondaryFrame = secondaryFrame;
        this.textView = textView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        int id = R.id.item_comment_feedback_container;
        RFrameLayout secondaryFrame = ViewBindings.findChildViewById(rootView, id);
        if (secondaryFrame != null) {
            id = R.id.item_feedback_text;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The cast assumes the root is an RFrameLayout; any other root type throws
                // ClassCastException.
                return new FrameTextBinding((RFrameLayout) rootView, secondaryFrame, textView);
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
