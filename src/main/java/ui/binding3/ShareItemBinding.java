/*
 * Exposes four views of an RConstraintLayout item as final references: the root, an icon, an
 * RTextView action and a detail text view. getRoot returns the root. No lookup happens here.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ShareItemBinding implements ViewBinding {
    @NonNull public final RConstraintLayout rootView;

    /**
     * iconView and the action and detail text views are the only children reachable from this
     * binding. Any other child must be found through rootView.
     */
    @NonNull public final AppCompatImageView iconView;

    @NonNull public final RTextView actionText;

    @NonNull public final AppCompatTextView detailText;

    // only some of the passed views are kept
    public ShareItemBinding(@NonNull RConstraintLayout rootView,
        @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView imageView,
        @NonNull RTextView textView, @NonNull RTextView actionText,
        @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textTwo,
        @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView detailText,
        @NonNull RTextView textView13) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionText = actionText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
