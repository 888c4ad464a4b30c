/*
 * Re-exposes the views of the act_change_security_email layout under shorter role names. inflate
 * builds the layout through its own binding class, then copies that binding's root and eight
 * children into a new FormBinding3, so both objects point at the same view tree. The layout is
 * created without a parent, so the caller attaches getRoot itself.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.databinding.ActChangeSecurityEmailBinding;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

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
     * inputFirst and inputSecond share the EditText type, as do panelFirst and panelSecond, so
     * swapping either pair of arguments compiles but wires the wrong views.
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

    /**
     * Inflates act_change_security_email: the new email and its code, their panels, the back
     * frame and icon, the confirm button and the send-code label.
     */
    @NonNull
    public static FormBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflation and child lookup are left to the layout's own binding; this method adds no
        // checks of its own.
        ActChangeSecurityEmailBinding b = ActChangeSecurityEmailBinding.inflate(inflater);
        // Mapping: etChangeEmail becomes inputFirst, etVerifyCodeInput inputSecond,
        // flValidateBackContainer frame, ivValidateSecurityEmailBack icon,
        // rflChangeSecurityEmailContainer panelFirst, rlVerifyCodeContainer panelSecond,
        // rtvValidateConfirm button and tvValidateObtainCode labelText.
        return new FormBinding3(b.rootView, b.etChangeEmail, b.etVerifyCodeInput, b.flValidateBackContainer,
                b.ivValidateSecurityEmailBack, b.rflChangeSecurityEmailContainer, b.rlVerifyCodeContainer,
                b.rtvValidateConfirm, b.tvValidateObtainCode);
    }
}
