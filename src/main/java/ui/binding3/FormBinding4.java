/*
 * Holds direct references to the twenty-seven views of one form screen, with a ConstraintLayout as
 * the root. It has no inflate or bind method, so a caller has to find each view itself and pass it
 * to the constructor in the declared order. Each field is final and set once in that constructor.
 * getRoot returns the constraint layout passed first, which is what a host attaches to its window
 * or parent.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.PrefixLabelView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FormBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatEditText remarkInput;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final RLinearLayout rowOne;

    /**
     * The only NestedScrollView in this class. These fields do not record which views sit inside
     * it, so scrolling behaviour has to be checked against the layout.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RLinearLayout rowTwo;

    @NonNull
    public final RLinearLayout rowThree;

    @NonNull
    public final RLinearLayout rowFour;

    @NonNull
    public final RLinearLayout rowFive;

    @NonNull
    public final RLinearLayout rowSix;

    @NonNull
    public final RLinearLayout rowSeven;

    @NonNull
    public final RLinearLayout rowEight;

    @NonNull
    public final RTextView saveButton;

    @NonNull
    public final PrefixLabelView prefixLabelOne;

    @NonNull
    public final PrefixLabelView prefixLabelTwo;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final PrefixLabelView prefixLabelThree;

    @NonNull
    public final PrefixLabelView prefixLabelFour;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final View dividerView;

    public FormBinding4(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatEditText phoneInput, @NonNull AppCompatEditText emailInput,
            @NonNull AppCompatEditText codeInput, @NonNull AppCompatEditText remarkInput,
            @NonNull FrameLayout avatarFrame, @NonNull AppCompatImageView avatarImage,
            @NonNull RLinearLayout rowOne, @NonNull NestedScrollView scrollView,
            @NonNull RLinearLayout rowTwo, @NonNull RLinearLayout rowThree,
            @NonNull RLinearLayout rowFour, @NonNull RLinearLayout rowFive,
            @NonNull RLinearLayout rowSix, @NonNull RLinearLayout rowSeven,
            @NonNull RLinearLayout rowEight, @NonNull RTextView saveButton,
            @NonNull PrefixLabelView prefixLabelOne, @NonNull PrefixLabelView prefixLabelTwo,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView captionText, @NonNull PrefixLabelView prefixLabelThree,
            @NonNull PrefixLabelView prefixLabelFour, @NonNull AppCompatTextView hintText,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.codeInput = codeInput;
        this.remarkInput = remarkInput;
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.rowOne = rowOne;
        this.scrollView = scrollView;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.saveButton = saveButton;
        this.prefixLabelOne = prefixLabelOne;
        this.prefixLabelTwo = prefixLabelTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.prefixLabelThree = prefixLabelThree;
        this.prefixLabelFour = prefixLabelFour;
        this.hintText = hintText;
        this.dividerView = dividerView;
    }

    /**
     * Returns the root passed first to the constructor. This satisfies ViewBinding, so code that
     * only knows the interface can still attach or detach the whole form.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
