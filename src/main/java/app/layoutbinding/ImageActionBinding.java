/*
 * Keeps references to a ConstraintLayout root, an image view and one RTextView from an inflated
 * layout, with getRoot returning that root.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ImageActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * An image view, so text setters do not apply despite the field name.
     */
    @NonNull
    public final AppCompatImageView actionTitleDialogTitleText;
    @NonNull
    public final RTextView centerImageHandleText;

    /**
     * Assigns the references as given, doing no lookup or null checking.
     */
    public ImageActionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionTitleDialogHandleOkText, @NonNull AppCompatImageView actionTitleDialogTitleText, @NonNull RTextView centerImageHandleText) {
        this.rootView = rootView;
        this.actionTitleDialogTitleText = actionTitleDialogTitleText;
        this.centerImageHandleText = centerImageHandleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
