/*
 * Keeps a ConstraintLayout root and three child views already resolved by the caller: a text view,
 * an image view and an RTextView; getRoot returns the root unchanged.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView actionTitleDialogHandleOkText;
    /**
     * Holds an AppCompatImageView, so it takes image calls, not text, whatever its name says.
     */
    @NonNull
    public final AppCompatImageView actionTitleDialogTitleCancelText;
    @NonNull
    public final RTextView actionTitleDialogTitleText;

    /**
     * Stores each view as passed; nothing is looked up or checked here.
     */
    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionTitleDialogHandleOkText, @NonNull AppCompatImageView actionTitleDialogTitleCancelText, @NonNull RTextView actionTitleDialogTitleText) {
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
