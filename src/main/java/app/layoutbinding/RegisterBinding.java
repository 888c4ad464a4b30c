/*
 * View binding over a form with an account input, a ClearEditText, a confirm input and an eye
 * image. It also holds three LinearLayout rows, a hint text, a top bar, a next button, a
 * CountDownTextView and an agree text. It has no inflate or bind method, so the caller supplies
 * every view, and getRoot returns the ConstraintLayout root.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ld.common.ui.CountDownTextView;

public final class RegisterBinding implements ViewBinding {

    @NonNull
    public final EditText accountInput;

    @NonNull
    public final EditText confirmInput;

    @NonNull
    public final LinearLayout phoneRow;

    @NonNull
    public final LinearLayout emailRow;

    @NonNull
    public final LinearLayout codeRow;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView eyeButton;

    /**
     * A CountDownTextView from com.ld.common.ui, distinct from the plain text views held here.
     */
    @NonNull
    public final CountDownTextView sendCodeButton;

    @NonNull
    public final ClearEditText passwordInput;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView nextButton;

    @NonNull
    public final AppCompatTextView agreeText;

    /**
     * The thirteen parameters follow their own order: root, accountInput, passwordInput,
     * confirmInput, eyeButton, phoneRow, emailRow, codeRow, hintText, topBar, nextButton,
     * sendCodeButton, agreeText. The three rows share LinearLayout, and hintText, nextButton and
     * agreeText share AppCompatTextView. A swap inside either group compiles silently.
     */
    public RegisterBinding(@NonNull ConstraintLayout root,
                           @NonNull EditText accountInput,
                           @NonNull ClearEditText passwordInput,
                           @NonNull EditText confirmInput,
                           @NonNull AppCompatImageView eyeButton,
                           @NonNull LinearLayout phoneRow,
                           @NonNull LinearLayout emailRow,
                           @NonNull LinearLayout codeRow,
                           @NonNull AppCompatTextView hintText,
                           @NonNull TopBarLayout topBar,
                           @NonNull AppCompatTextView nextButton,
                           @NonNull CountDownTextView sendCodeButton,
                           @NonNull AppCompatTextView agreeText) {
        this.root = root;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.eyeButton = eyeButton;
        this.phoneRow = phoneRow;
        this.emailRow = emailRow;
        this.codeRow = codeRow;
        this.hintText = hintText;
        this.topBar = topBar;
        this.nextButton = nextButton;
        this.sendCodeButton = sendCodeButton;
        this.agreeText = agreeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
