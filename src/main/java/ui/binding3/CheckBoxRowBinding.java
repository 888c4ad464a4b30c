/*
 * Holds references to a row layout whose root is an RLinearLayout and exposes the root view and
 * the row's AppCompatCheckBox.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class CheckBoxRowBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;
    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * Views are matched by position, and contentText and confirmButton share a type, so swapping
     * them still compiles.
     */
    public CheckBoxRowBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView clipIcon, @NonNull RTextView contentText, @NonNull RTextView confirmButton, @NonNull AppCompatTextView remindText, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }


    /**
     * Returns the RLinearLayout root as a plain View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }


}
