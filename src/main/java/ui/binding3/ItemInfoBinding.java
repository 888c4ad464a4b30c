/*
 * Holds a LinearLayout root and its views: an RTextView, an ImageView, seven LinearLayout rows and
 * two TextViews. All are supplied to the constructor and kept in final fields, with no lookup
 * here; getRoot returns the root.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RTextView textButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final LinearLayout rowSix;

    @NonNull
    public final LinearLayout rowSeven;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Eight parameters are LinearLayouts (the root plus seven rows), so two of them passed in the
     * wrong order still compile; the same holds for titleText and valueText.
     */
    public ItemInfoBinding(@NonNull LinearLayout root,
                           @NonNull RTextView textButton,
                           @NonNull ImageView iconView,
                           @NonNull LinearLayout rowOne,
                           @NonNull LinearLayout rowTwo,
                           @NonNull LinearLayout rowThree,
                           @NonNull LinearLayout rowFour,
                           @NonNull LinearLayout rowFive,
                           @NonNull LinearLayout rowSix,
                           @NonNull LinearLayout rowSeven,
                           @NonNull TextView titleText,
                           @NonNull TextView valueText) {
        this.root = root;
        this.textButton = textButton;
        this.iconView = iconView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Returns root, the LinearLayout stored at construction, typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
