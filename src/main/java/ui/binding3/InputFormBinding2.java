/*
 * Gathers the views of an input form into one object with public final fields: two EditText
 * inputs, a frame, an image, a form layout with two rows, a submit RTextView and a helper text.
 * The constructor stores the ten views it receives without looking anything up. getRoot returns
 * the ConstraintLayout root for the caller to attach.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class InputFormBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final EditText firstInput;
    @NonNull public final EditText secondInput;
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final AppCompatImageView avatarImage;
    @NonNull public final LinearLayoutCompat formLayout;
    @NonNull public final RLinearLayout firstRow;
    @NonNull public final RLinearLayout secondRow;
    @NonNull public final RTextView submitButton;
    @NonNull public final AppCompatTextView helperText;

    /**
     * Fields are assigned in parameter order. firstInput and secondInput share the EditText type,
     * and firstRow and secondRow share RLinearLayout. Swapped arguments therefore compile and only
     * misbehave at run time.
     */
    public InputFormBinding2(@NonNull ConstraintLayout rootLayout, @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView avatarImage, @NonNull LinearLayoutCompat formLayout, @NonNull RLinearLayout firstRow, @NonNull RLinearLayout secondRow, @NonNull RTextView submitButton, @NonNull AppCompatTextView helperText) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.formLayout = formLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.submitButton = submitButton;
        this.helperText = helperText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
