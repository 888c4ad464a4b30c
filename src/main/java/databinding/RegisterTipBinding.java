package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

/**
 * Views of register_tip, the pop that invites a guest to register: a close icon, a "not now"
 * text and the register button.
 */
public final class RegisterTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatTextView dismissText;

    @NonNull
    public final RTextView registerButton;

    public RegisterTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatTextView dismissText, @NonNull RTextView registerButton) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.dismissText = dismissText;
        this.registerButton = registerButton;
    }

    /**
     * Binds an inflated register_tip; a missing view throws naming its id.
     */
    @NonNull
    public static RegisterTipBinding bind(@NonNull View rootView) {
        int id = R.id.iv_register_tip_close;
        AppCompatImageView closeIcon = rootView.findViewById(id);
        if (closeIcon != null) {
            id = R.id.tv_register_tip_dismiss;
            AppCompatTextView dismissText = rootView.findViewById(id);
            if (dismissText != null) {
                id = R.id.tv_register_tip_go;
                RTextView registerButton = rootView.findViewById(id);
                if (registerButton != null) {
                    return new RegisterTipBinding((ConstraintLayout) rootView, closeIcon, dismissText, registerButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
