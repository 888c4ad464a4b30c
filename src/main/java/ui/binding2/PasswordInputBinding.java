package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.widget.SecurityPwdInputView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of a password entry layout: a ConstraintLayout root, confirm and cancel
 * RTextViews, a SecurityPwdInputView, a divider, title and hint texts, and an RConstraintLayout
 * container. The constructor takes all eight in that order and stores them in final fields;
 * getRoot returns the root. confirmButton and cancelButton share a type, so swapping those two
 * arguments still compiles but attaches each action to the other view.
 */
public final class PasswordInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RTextView confirmButton;

    @NonNull
    public final RTextView cancelButton;

    /**
     * The password entry view; its behaviour lives in SecurityPwdInputView itself.
     */
    @NonNull
    public final SecurityPwdInputView passwordInput;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Container typed as RConstraintLayout, unlike the plain ConstraintLayout root.
     */
    @NonNull
    public final RConstraintLayout inputContainer;

    public PasswordInputBinding(@NonNull ConstraintLayout root,
                                @NonNull RTextView confirmButton,
                                @NonNull RTextView cancelButton,
                                @NonNull SecurityPwdInputView passwordInput,
                                @NonNull View divider,
                                @NonNull AppCompatTextView titleText,
                                @NonNull AppCompatTextView hintText,
                                @NonNull RConstraintLayout inputContainer) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.passwordInput = passwordInput;
        this.divider = divider;
        this.titleText = titleText;
        this.hintText = hintText;
        this.inputContainer = inputContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
