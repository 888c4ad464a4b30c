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

/**
 * Holds a form with two inputs, two panels, a frame, an icon, a button and a label.
 */
public final class FormBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText inputFirst;

    @NonNull
    public final EditText inputSecond;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RLinearLayout panelFirst;

    @NonNull
    public final RLinearLayout panelSecond;

    @NonNull
    public final RTextView button;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * inputFirst and inputSecond, and likewise panelFirst and panelSecond, share a type. Passing
     * either pair swapped compiles but wires the wrong views.
     */
    public FormBinding3(@NonNull ConstraintLayout rootView, @NonNull EditText inputFirst, @NonNull EditText inputSecond, @NonNull FrameLayout frame, @NonNull AppCompatImageView icon, @NonNull RLinearLayout panelFirst, @NonNull RLinearLayout panelSecond, @NonNull RTextView button, @NonNull AppCompatTextView labelText) {
        this.root = rootView;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.frame = frame;
        this.icon = icon;
        this.panelFirst = panelFirst;
        this.panelSecond = panelSecond;
        this.button = button;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
