/*
 * Holds the root RConstraintLayout of a dialog layout and five of its children: two kept only as
 * plain Views, two as RTextViews and one as an AppCompatTextView. Nothing here finds views by id,
 * so the caller supplies them already resolved.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DividerDialogBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;
    @NonNull
    public final View actionTitleDialogHandleOkText;
    @NonNull
    public final View actionTitleDialogTitleCancelText;
    @NonNull
    public final RTextView dividerDialogCancelText;
    @NonNull
    public final RTextView dividerDialogConfirmText;
    @NonNull
    public final AppCompatTextView dividerDialogTitleText;

    /**
     * Stores each argument as given with no null or type check; getRoot then returns this same
     * RConstraintLayout as the dialog content.
     */
    public DividerDialogBinding(@NonNull RConstraintLayout rootView, @NonNull View actionTitleDialogHandleOkText, @NonNull View actionTitleDialogTitleCancelText, @NonNull RTextView dividerDialogCancelText, @NonNull RTextView dividerDialogConfirmText, @NonNull AppCompatTextView dividerDialogTitleText) {
        this.rootView = rootView;
        this.actionTitleDialogHandleOkText = actionTitleDialogHandleOkText;
        this.actionTitleDialogTitleCancelText = actionTitleDialogTitleCancelText;
        this.dividerDialogCancelText = dividerDialogCancelText;
        this.dividerDialogConfirmText = dividerDialogConfirmText;
        this.dividerDialogTitleText = dividerDialogTitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
