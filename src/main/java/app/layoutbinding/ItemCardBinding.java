/*
 * View binding over a card with three icons, an inner content layout, a title, a description and a
 * divider. It has no inflate or bind method, so callers construct it from found views.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class ItemCardBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout contentLayout;

    /**
     * Typed only as View, so any view class in the layout can fill this slot.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Several parameters share types: three image views, two RConstraintLayouts (root and
     * contentLayout) and two text views (title before description). A wrong order compiles, so
     * callers must follow the parameter order, which differs from the field order.
     */
    public ItemCardBinding(@NonNull RConstraintLayout root,
                           @NonNull AppCompatImageView iconOne,
                           @NonNull AppCompatImageView iconTwo,
                           @NonNull AppCompatImageView iconThree,
                           @NonNull RConstraintLayout contentLayout,
                           @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView descText,
                           @NonNull View divider) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descText = descText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
