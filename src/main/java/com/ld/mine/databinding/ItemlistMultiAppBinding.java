/*
 * Binds the itemlist_multi_app layout into one object of final fields: a ConstraintLayout root
 * with a check image, an icon, a progress bar and a text view. inflate builds the view tree and
 * passes it to bind. bind looks up the four children by id in a fixed order and either constructs
 * the binding or throws, naming the first id it could not find.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class ItemlistMultiAppBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemlistMultiCheck;

    @NonNull
    public final AppCompatImageView itemlistMultiIcon;

    @NonNull
    public final ProgressBar itemlistMultiProgress;

    @NonNull
    public final AppCompatTextView itemlistMultiText;

    public ItemlistMultiAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView itemlistMultiCheck,
            @NonNull AppCompatImageView itemlistMultiIcon,
            @NonNull ProgressBar itemlistMultiProgress,
            @NonNull AppCompatTextView itemlistMultiText) {
        this.rootView = rootView;
        this.itemlistMultiCheck = itemlistMultiCheck;
        this.itemlistMultiIcon = itemlistMultiIcon;
        this.itemlistMultiProgress = itemlistMultiProgress;
        this.itemlistMultiText = itemlistMultiText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemlistMultiAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout attributes produce no layout parameters, so they
        // must be set before the view is attached elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemlistMultiAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, if given, only shapes the layout parameters. Attaching happens after inflation
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.itemlist_multi_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemlistMultiAppBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break leaves id holding the failed lookup, so the message after the block names it. If
        // the check image and the text were both absent, itemlist_multi_check is reported because
        // it comes first.
        missingId: {
            id = R.id.itemlist_multi_check;
            AppCompatImageView itemlistMultiCheck = ViewBindings.findChildViewById(rootView, id);
            if (itemlistMultiCheck == null) {
                break missingId;
            }

            id = R.id.itemlist_multi_icon;
            AppCompatImageView itemlistMultiIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemlistMultiIcon == null) {
                break missingId;
            }

            id = R.id.itemlist_multi_progress;
            ProgressBar itemlistMultiProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemlistMultiProgress == null) {
                break missingId;
            }

            id = R.id.itemlist_multi_text;
            AppCompatTextView itemlistMultiText = ViewBindings.findChildViewById(rootView, id);
            if (itemlistMultiText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. The four found children are
            // passed in the order the constructor declares them.
            return new ItemlistMultiAppBinding((ConstraintLayout) rootView, itemlistMultiCheck,
                    itemlistMultiIcon, itemlistMultiProgress, itemlistMultiText);
        }
        // The numeric id is turned into its resource name so the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
