/*
 * Holds typed references to a form layout under a ConstraintLayout root. It has an EditText input,
 * a FrameLayout, an icon and an RLinearLayout container. It also has an RTextView button and four
 * AppCompatTextView texts for title, value, hint and footer, all final and set once by the
 * constructor.
 */
package ui.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RLinearLayout container;
    @NonNull
    public final RTextView button;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final EditText input;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Ten views arrive by position; titleText, valueText, hintText and footerText share one type,
     * so their order in the call is the only thing that keeps each field on its intended view.
     */
    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input, @NonNull FrameLayout frame, @NonNull AppCompatImageView icon, @NonNull RLinearLayout container, @NonNull RTextView button, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.input = input;
        this.frame = frame;
        this.icon = icon;
        this.container = container;
        this.button = button;
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerText = footerText;
    }


    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
