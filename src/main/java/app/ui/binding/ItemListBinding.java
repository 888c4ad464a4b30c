/*
 * Holds typed references to the ten views of a list item: a selection check box, an inner content
 * layout, a Group, an icon, a nested RecyclerView, an arrow, two RTextViews and a price label. The
 * constructor only stores each view as given and getRoot returns the outer layout. No inflate or
 * bind method exists here, so whoever creates the binding must find every view itself and pass it
 * non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ItemListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group draws nothing. It only applies visibility and elevation to the
     * views it references.
     */
    @NonNull
    public final Group itemGroup;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final RTextView titleText;

    @NonNull
    public final RTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    public ItemListBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final CheckBox selectCheckBox,
            @NonNull final ConstraintLayout contentLayout,
            @NonNull final Group itemGroup,
            @NonNull final AppCompatImageView iconImage,
            @NonNull final RecyclerView recyclerView,
            @NonNull final AppCompatImageView arrowImage,
            @NonNull final RTextView titleText,
            @NonNull final RTextView subtitleText,
            @NonNull final AppCompatTextView priceText) {
        this.rootLayout = rootLayout;
        this.selectCheckBox = selectCheckBox;
        this.contentLayout = contentLayout;
        this.itemGroup = itemGroup;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer rootLayout, not contentLayout, so attaching this root attaches the
        // whole item including the check box.
        return rootLayout;
    }
}
