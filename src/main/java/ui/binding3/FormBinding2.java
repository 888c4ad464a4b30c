/*
 * Bundles the views of a form screen as typed public final fields: four EditText inputs, three
 * icons, two cards, two rows, three labels, a frame, a button row and a submit text. Nothing here
 * finds views. The constructor stores whatever eighteen views its caller passes, and getRoot
 * returns rootLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FormBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final EditText firstInput;
    @NonNull public final EditText secondInput;
    @NonNull public final EditText thirdInput;
    @NonNull public final EditText fourthInput;
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppCompatImageView secondIcon;
    @NonNull public final AppCompatImageView thirdIcon;
    @NonNull public final LinearLayoutCompat buttonRow;
    @NonNull public final RConstraintLayout cardOne;
    @NonNull public final RConstraintLayout cardTwo;
    @NonNull public final RLinearLayout rowOne;
    @NonNull public final RLinearLayout rowTwo;
    @NonNull public final RTextView submitText;
    @NonNull public final AppCompatTextView labelOne;
    @NonNull public final AppCompatTextView labelTwo;
    @NonNull public final AppCompatTextView labelThree;

    /**
     * Parameters map one to one onto fields in declaration order. Many share a type: four
     * EditText, three AppCompatImageView, three AppCompatTextView, and two each of
     * RConstraintLayout and RLinearLayout. Passing two same-typed views in the wrong order
     * therefore compiles, and only shows at run time as the wrong view being updated.
     */
    public FormBinding2(@NonNull ConstraintLayout rootLayout, @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull EditText thirdInput, @NonNull EditText fourthInput, @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull LinearLayoutCompat buttonRow, @NonNull RConstraintLayout cardOne, @NonNull RConstraintLayout cardTwo, @NonNull RLinearLayout rowOne, @NonNull RLinearLayout rowTwo, @NonNull RTextView submitText, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.frameContainer = frameContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.buttonRow = buttonRow;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.submitText = submitText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first constructor argument, which is the view to attach or set as content.
        // The other fields only keep references for direct access.
        return rootLayout;
    }
}
