/*
 * Gives direct access to an input form whose root is an RConstraintLayout. It holds six REditText
 * fields for name, phone, address, city, zip and note. It also holds two icons, two LinearLayout
 * rows, an RTextView submit button and a divider view, each set once by the constructor.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;
    @NonNull
    public final REditText addressInput;
    @NonNull
    public final REditText cityInput;
    @NonNull
    public final REditText nameInput;
    @NonNull
    public final REditText noteInput;
    @NonNull
    public final REditText phoneInput;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final REditText zipInput;

    @NonNull
    public final RTextView submitButton;

    /**
     * divider is typed as plain View, so any view type can be passed for it.
     */
    @NonNull
    public final View divider;

    /**
     * The six REditText parameters come first in the order name, phone, address, city, zip, note,
     * which differs from field declaration order. Since they share a type, swapping any two still
     * compiles and silently rebinds the fields. The same holds for the two icons and the two rows.
     */
    public InputFormBinding(@NonNull RConstraintLayout rootView, @NonNull REditText nameInput, @NonNull REditText phoneInput, @NonNull REditText addressInput, @NonNull REditText cityInput, @NonNull REditText zipInput, @NonNull REditText noteInput, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull RTextView submitButton, @NonNull View divider) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.noteInput = noteInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.submitButton = submitButton;
        this.divider = divider;
    }


    /**
     * Returns the root passed first to the constructor, as a View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
