/*
 * Holds ready-made references to the views of one inflated layout whose root is a
 * ConstraintLayout. Nothing here looks views up: the constructor receives every view already
 * resolved and stores it in a final field, so the set of references never changes after
 * construction. getRoot hands back the same root the constructor was given, and the ViewBinding
 * contract uses that root to attach the layout to a screen or dialog.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView actionTitleDialogHandleOkText;
    /**
     * An RTextView rather than an AppCompatTextView like some of its neighbours, so code that
     * casts or styles these fields must use the matching type.
     */
    @NonNull
    public final RTextView actionTitleDialogTitleCancelText;
    @NonNull
    public final RTextView actionTitleDialogTitleText;
    @NonNull
    public final AppCompatImageView centerImageHandleButton;
    @NonNull
    public final AppCompatTextView centerImageHandleOkText;
    @NonNull
    public final RTextView centerImageHandleText;
    @NonNull
    public final RTextView closeImageHandleText;
    /**
     * Typed as a ConstraintLayout, so this is a nested container inside the root, not a text view.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutBottomCardLeftTopText;
    @NonNull
    public final RTextView constraintLayoutBottomCardRightTopText;
    @NonNull
    public final RTextView deleteButtonHandleText;
    @NonNull
    public final AppCompatTextView detailCardRemarkText;
    @NonNull
    public final AppCompatTextView divider3CardSubtitleText;
    @NonNull
    public final AppCompatTextView dividerCardTextOkText;
    @NonNull
    public final RTextView dividerDialogCancelText;
    @NonNull
    public final AppCompatTextView dividerDialogTitleText;
    @NonNull
    public final AppCompatTextView receiveMessageCardRemarkText;

    public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionTitleDialogHandleOkText, @NonNull RTextView actionTitleDialogTitleCancelText, @NonNull RTextView actionTitleDialogTitleText, @NonNull AppCompatImageView centerImageHandleButton, @NonNull AppCompatTextView centerImageHandleOkText, @NonNull RTextView centerImageHandleText, @NonNull RTextView closeImageHandleText, @NonNull ConstraintLayout constraintLayoutBottomCardLeftTopText, @NonNull RTextView constraintLayoutBottomCardRightTopText, @NonNull RTextView deleteButtonHandleText, @NonNull AppCompatTextView detailCardRemarkText, @NonNull AppCompatTextView divider3CardSubtitleText, @NonNull AppCompatTextView dividerCardTextOkText, @NonNull RTextView dividerDialogCancelText, @NonNull AppCompatTextView dividerDialogTitleText, @NonNull AppCompatTextView receiveMessageCardRemarkText) {
        this.rootView = rootView;
        this.actionTitleDialogHandleOkText = actionTitleDialogHandleOkText;
        this.actionTitleDialogTitleCancelText = actionTitleDialogTitleCancelText;
        this.actionTitleDialogTitleText = actionTitleDialogTitleText;
        this.centerImageHandleButton = centerImageHandleButton;
        this.centerImageHandleOkText = centerImageHandleOkText;
        this.centerImageHandleText = centerImageHandleText;
        this.closeImageHandleText = closeImageHandleText;
        this.constraintLayoutBottomCardLeftTopText = constraintLayoutBottomCardLeftTopText;
        this.constraintLayoutBottomCardRightTopText = constraintLayoutBottomCardRightTopText;
        this.deleteButtonHandleText = deleteButtonHandleText;
        this.detailCardRemarkText = detailCardRemarkText;
        this.divider3CardSubtitleText = divider3CardSubtitleText;
        this.dividerCardTextOkText = dividerCardTextOkText;
        this.dividerDialogCancelText = dividerDialogCancelText;
        this.dividerDialogTitleText = dividerDialogTitleText;
        this.receiveMessageCardRemarkText = receiveMessageCardRemarkText;
    }

    /**
     * Returns the constructor's root unchanged on every call; the child views above only appear on
     * screen once this root is attached to a window or parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
