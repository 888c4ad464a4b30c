/*
 * Groups a list section's views behind typed fields. Callers build it through the public
 * constructor with nine non-null views. It stores the root, the two groups, the title, the caption
 * and the separator, and getRoot returns the root.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Grouped list container.
 *
 * <p>
 * Holds a {@link RecyclerView} list together with an icon, text views, a separator
 * and two {@link Group} views.
 * </p>
 */
public final class GroupedListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * groupTop and groupBottom are ConstraintLayout Group helpers, so changing the visibility of
     * either one applies it to every view that group references in the layout.
     */
    @NonNull
    public final Group groupTop;

    @NonNull
    public final Group groupBottom;

    @NonNull
    public final RTextView titleText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final View separator;

    public GroupedListBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTop, @NonNull Group groupBottom,
            @NonNull AppCompatImageView icon, @NonNull RTextView title, @NonNull RTextView text, @NonNull AppCompatTextView caption,
            @NonNull View separator, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.groupTop = groupTop;
        this.groupBottom = groupBottom;
        // titleText is filled from the title argument, the first of the two RTextView parameters.
        this.titleText = title;
        this.captionText = caption;
        this.separator = separator;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
