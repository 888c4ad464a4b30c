/*
 * View binding over a form with a plain EditText and a ClearEditText, next and back rows, a top
 * bar, a hint text, a CountDownTextView and a confirm button. It has no inflate or bind method, so
 * the caller supplies every view, and getRoot returns the ConstraintLayout root.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ld.common.ui.CountDownTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class VerifyCodeBinding implements ViewBinding {

    @NonNull
    public final RLinearLayout backRow;

    @NonNull
    public final ClearEditText codeInput;

    @NonNull
    public final RTextView confirmButton;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RLinearLayout nextRow;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final CountDownTextView countDownText;

    /**
     * The nine parameters run in this order: root, phoneInput, codeInput, nextRow, backRow,
     * topBar, hintText, countDownText, confirmButton. nextRow and backRow share RLinearLayout, so
     * swapping them compiles and reverses the two rows.
     */
    public VerifyCodeBinding(@NonNull ConstraintLayout root,
                             @NonNull EditText phoneInput,
                             @NonNull ClearEditText codeInput,
                             @NonNull RLinearLayout nextRow,
                             @NonNull RLinearLayout backRow,
                             @NonNull TopBarLayout topBar,
                             @NonNull AppCompatTextView hintText,
                             @NonNull CountDownTextView countDownText,
                             @NonNull RTextView confirmButton) {
        this.root = root;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.nextRow = nextRow;
        this.backRow = backRow;
        this.topBar = topBar;
        this.hintText = hintText;
        this.countDownText = countDownText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
