/*
 * View binding over a form with two EditTexts, two image toggles, two RLinearLayout rows, a top
 * bar, a tip text and an RTextView save button. It has no inflate or bind method, so the caller
 * supplies every view, and getRoot returns the ConstraintLayout root.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ResetPasswordBinding implements ViewBinding {

    @NonNull
    public final EditText confirmInput;

    @NonNull
    public final RLinearLayout submitRow;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RLinearLayout cancelRow;

    @NonNull
    public final EditText newPasswordInput;

    @NonNull
    public final RTextView saveButton;

    @NonNull
    public final AppCompatImageView showConfirmButton;

    @NonNull
    public final AppCompatImageView showPasswordButton;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView tipText;

    /**
     * The ten parameters run in this order: root, newPasswordInput, confirmInput,
     * showPasswordButton, showConfirmButton, submitRow, cancelRow, topBar, tipText, saveButton.
     * The two inputs, the two image buttons and the two rows each share a type. A swap within any
     * of these pairs compiles and wires the wrong view.
     */
    public ResetPasswordBinding(@NonNull ConstraintLayout root,
                                @NonNull EditText newPasswordInput,
                                @NonNull EditText confirmInput,
                                @NonNull AppCompatImageView showPasswordButton,
                                @NonNull AppCompatImageView showConfirmButton,
                                @NonNull RLinearLayout submitRow,
                                @NonNull RLinearLayout cancelRow,
                                @NonNull TopBarLayout topBar,
                                @NonNull AppCompatTextView tipText,
                                @NonNull RTextView saveButton) {
        this.root = root;
        this.newPasswordInput = newPasswordInput;
        this.confirmInput = confirmInput;
        this.showPasswordButton = showPasswordButton;
        this.showConfirmButton = showConfirmButton;
        this.submitRow = submitRow;
        this.cancelRow = cancelRow;
        this.topBar = topBar;
        this.tipText = tipText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
