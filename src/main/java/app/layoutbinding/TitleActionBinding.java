/*
 * Keeps a ConstraintLayout root with one AppCompatTextView and two RTextView children supplied
 * already resolved; getRoot returns that root.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class TitleActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView actionTitleDialogHandleOkText;
    @NonNull
    public final RTextView actionTitleDialogTitleCancelText;
    @NonNull
    public final RTextView actionTitleDialogTitleText;

    /**
     * Assigns the four references with no lookup or null check, so a binding made with the wrong
     * views fails only when those fields are used.
     */
    public TitleActionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionTitleDialogHandleOkText, @NonNull RTextView actionTitleDialogTitleCancelText, @NonNull RTextView actionTitleDialogTitleText) {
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
