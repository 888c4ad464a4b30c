/*
 * Stores the views of one form layout: a root RConstraintLayout, a top bar, six REditText inputs
 * and three AppCompatTextView fields. It returns the root from getRoot and does nothing else with
 * the views.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The six REditText fields differ only by name. This class reads no text from them and applies
     * no input type or validation.
     */
    @NonNull
    public final REditText nameInput;

    @NonNull
    public final REditText phoneInput;

    @NonNull
    public final REditText emailInput;

    @NonNull
    public final REditText addressInput;

    @NonNull
    public final REditText zipInput;

    @NonNull
    public final REditText noteInput;

    @NonNull
    public final AppCompatTextView counterText;

    @NonNull
    public final AppCompatTextView saveText;

    /**
     * Argument order must follow field order. Six REditText parameters sit side by side and three
     * AppCompatTextView parameters are spread around them, so a swap compiles silently and points
     * a field at the wrong input.
     */
    public EditFormBinding(
        @NonNull RConstraintLayout rootView,
        @NonNull TopBarLayout topBar,
        @NonNull AppCompatTextView title,
        @NonNull REditText nameInput,
        @NonNull REditText phoneInput,
        @NonNull REditText emailInput,
        @NonNull REditText addressInput,
        @NonNull REditText zipInput,
        @NonNull REditText noteInput,
        @NonNull AppCompatTextView counterText,
        @NonNull AppCompatTextView saveText
    ) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.title = title;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.zipInput = zipInput;
        this.noteInput = noteInput;
        this.counterText = counterText;
        this.saveText = saveText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
