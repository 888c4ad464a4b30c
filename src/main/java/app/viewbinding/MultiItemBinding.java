/*
 * Binding for a multi-app list item. inflate builds the item layout, looks up its four required
 * children by ID and wraps them with the root, failing as soon as one is absent. The constructor
 * only stores references, and getRoot returns the root layout.
 */
package app.viewbinding;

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

import com.ld.mine.R;

import support.ViewFinder;

public final class MultiItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView textView;

    public MultiItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView checkIcon, @NonNull AppCompatImageView iconView, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.checkIcon = checkIcon;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root itself.
        View rootView = inflater.inflate(R.layout.itemlist_multi_app, parent, false);
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the missing ID. Lookups stop at the first miss: if the icon is absent, the
        // progress and text IDs are never searched.
        missingId: {
            id = R.id.itemlist_multi_check;
            AppCompatImageView checkIcon = (AppCompatImageView) ViewFinder.findViewById(id, rootView);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.itemlist_multi_icon;
            AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findViewById(id, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.itemlist_multi_progress;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findViewById(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.itemlist_multi_text;
            AppCompatTextView textView = (AppCompatTextView) ViewFinder.findViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }

            // The layout root is cast to ConstraintLayout, so a different root type throws
            // ClassCastException.
            return new MultiItemBinding((ConstraintLayout) rootView, checkIcon, iconView,
                    progressBar, textView);
        }
        // Reached only after a break; the resource name of the missing ID goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
