/*
 * Keeps fixed references to a layout made of a root ConstraintLayout, five RConstraintLayout
 * cards, a ConstraintLayout Group, an icon, a button text, a top bar, a title and a divider.
 * getRoot hands back the root, and all behaviour comes from whoever uses the binding.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class GridCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * firstCard through fifthCard are five fields of one type, told apart only by their
     * constructor position.
     */
    @NonNull
    public final RConstraintLayout firstCard;

    @NonNull
    public final RConstraintLayout secondCard;

    @NonNull
    public final RConstraintLayout thirdCard;

    @NonNull
    public final RConstraintLayout fourthCard;

    @NonNull
    public final RConstraintLayout fifthCard;

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once.
     * Which views those are is decided outside this class.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RTextView buttonText;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Typed as plain View, so the constructor accepts any view subclass here without a compile
     * error.
     */
    @NonNull
    public final View divider;

    public GridCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RConstraintLayout firstCard,
        @NonNull RConstraintLayout secondCard,
        @NonNull RConstraintLayout thirdCard,
        @NonNull RConstraintLayout fourthCard,
        @NonNull RConstraintLayout fifthCard,
        @NonNull Group group,
        @NonNull AppCompatImageView icon,
        @NonNull RTextView buttonText,
        @NonNull TopBarLayout topBar,
        @NonNull AppCompatTextView title,
        @NonNull View divider
    ) {
        // Fields are assigned in parameter order, and nothing is checked at runtime because
        // @NonNull is only an annotation.
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.group = group;
        this.icon = icon;
        this.buttonText = buttonText;
        this.topBar = topBar;
        this.title = title;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
