package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * closeImageHandleText is an image view and deleteButtonHandleText a plain text view despite their
 * names; use the declared types.
 */
public final class ImageTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView closeImageHandleText;
    @NonNull
    public final RTextView constraintLayoutBottomCardLeftTopText;
    @NonNull
    public final AppCompatTextView deleteButtonHandleText;
    @NonNull
    public final AppCompatTextView detailCardRemarkText;

    /**
     * Stores each argument into the field of the same name without checks beyond the annotations.
     */
    public ImageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeImageHandleText, @NonNull RTextView constraintLayoutBottomCardLeftTopText, @NonNull AppCompatTextView deleteButtonHandleText, @NonNull AppCompatTextView detailCardRemarkText) {
        this.rootView = rootView;
        this.closeImageHandleText = closeImageHandleText;
        this.constraintLayoutBottomCardLeftTopText = constraintLayoutBottomCardLeftTopText;
        this.deleteButtonHandleText = deleteButtonHandleText;
        this.detailCardRemarkText = detailCardRemarkText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
