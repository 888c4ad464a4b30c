/*
 * Binds a tutorial list item from its RConstraintLayout root by finding three children in order:
 * read count, read icon and title. The read icon is looked up only to check that it is present and
 * is then dropped, so the binding exposes just the two text views and the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;

    public TextPairBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText) {
        this.root = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    /**
     * Binds the tutorial item (itemlist_tutorial): titleText is the read count, valueText the
     * title; the read icon must be present too.
     */
    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that returns null breaks out with id left at that lookup's id; only the
        // return at the end of the block skips the throw below.
        missingId: {
            id = com.ld.help.R.id.itemlist_tutorial_read_count;
            AppCompatTextView readCount = ViewBindings.findChildViewById(rootView, id);
            if (readCount == null) {
                break missingId;
            }

            id = com.ld.help.R.id.itemlist_tutorial_read_icon;
            AppCompatImageView readIcon = ViewBindings.findChildViewById(rootView, id);
            if (readIcon == null) {
                break missingId;
            }

            id = com.ld.help.R.id.itemlist_tutorial_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not an RConstraintLayout throws ClassCastException here even after
            // all children were found.
            return new TextPairBinding((RConstraintLayout) rootView, readCount, title);
        }
        // For example, a missing itemlist_tutorial_title gives a message naming it, after the
        // count and icon were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
