/*
 * Holds the views of an edit form under a ConstraintLayout root. They are a TopBarLayout, three
 * ClearEditText fields for name, phone and email, and a plain EditText for a code. There are also
 * three LinearLayout rows, a footer layout and three AppCompatTextView texts, so screen code can
 * reach each view through a final field instead of a lookup.
 */
package ui.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final ClearEditText nameInput;
    @NonNull
    public final ClearEditText phoneInput;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TopBarLayout topBar;
    @NonNull
    public final AppCompatTextView submitText;
    @NonNull
    public final ClearEditText emailInput;

    /**
     * Thirteen views arrive by position, and many share a type: three ClearEditText, three
     * LinearLayout, three AppCompatTextView and two ConstraintLayout. A reordered call still
     * compiles but binds fields to the wrong views. Each field takes whichever argument the
     * assignments below name, so check those when changing the order.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView button, @NonNull ClearEditText nameInput, @NonNull EditText codeInput, @NonNull ClearEditText phoneInput, @NonNull ClearEditText emailInput, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull ConstraintLayout footerLayout, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView rightText) {
        this.rootView = rootView;
        this.titleText = button;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.footerLayout = footerLayout;
        this.topBar = topBar;
        this.submitText = hintText;
        this.hintText = rightText;
    }

    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
