/*
 * View binding over a form screen built from many views. It holds a top bar, title and subtitle
 * texts, a ClearEditText and a plain EditText, a clear image, an agreement row and an included
 * ItemCheckBinding. It also holds a content layout, a submit button and a footer text. It has no
 * inflate or bind method, so the caller supplies every view, and getRoot returns the
 * ConstraintLayout root.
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
import com.ld.common.ui.ClearEditText;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class LoginBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final RLinearLayout agreementLayout;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final RConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final ConstraintLayout root;

    /**
     * This is a nested binding, not a View; its own root and text view are reached through it.
     */
    @NonNull
    public final ItemCheckBinding includedRow;

    @NonNull
    public final ClearEditText phoneInput;

    @NonNull
    public final RTextView submitButton;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The twelve parameters run in an order different from the field order. Root, phoneInput and
     * codeInput come first, and submitButton and footerText come last. The titleText, subtitleText
     * and footerText parameters share AppCompatTextView, so a swap among them compiles silently.
     */
    public LoginBinding(@NonNull ConstraintLayout root,
                        @NonNull ClearEditText phoneInput,
                        @NonNull EditText codeInput,
                        @NonNull AppCompatImageView clearButton,
                        @NonNull RLinearLayout agreementLayout,
                        @NonNull ItemCheckBinding includedRow,
                        @NonNull RConstraintLayout contentLayout,
                        @NonNull TopBarLayout topBar,
                        @NonNull AppCompatTextView titleText,
                        @NonNull AppCompatTextView subtitleText,
                        @NonNull RTextView submitButton,
                        @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.clearButton = clearButton;
        this.agreementLayout = agreementLayout;
        this.includedRow = includedRow;
        this.contentLayout = contentLayout;
        this.topBar = topBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
