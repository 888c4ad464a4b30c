package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * The third field is typed as plain View, so text methods on it need a cast.
 */
public final class DividerCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RTextView actionTitleDialogHandleOkText;
    @NonNull
    public final RTextView actionTitleDialogTitleCancelText;
    @NonNull
    public final View actionTitleDialogTitleText;

    /**
     * dividerCardTextOkText is accepted but never stored, so that view cannot be reached through
     * this binding.
     */
    public DividerCardBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView actionTitleDialogHandleOkText, @NonNull RTextView actionTitleDialogTitleCancelText, @NonNull View actionTitleDialogTitleText, @NonNull AppCompatTextView dividerCardTextOkText) {
        this.rootView = rootView;
        this.actionTitleDialogHandleOkText = actionTitleDialogHandleOkText;
        this.actionTitleDialogTitleCancelText = actionTitleDialogTitleCancelText;
        this.actionTitleDialogTitleText = actionTitleDialogTitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
