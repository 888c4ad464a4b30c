package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binds an overlay on a FrameLayout root with a close icon, divider lines and update/cancel
 * buttons.
 */
public final class OverlayButtonBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivGradePhotoItemPhoto;

    @NonNull
    public final RConstraintLayout rclVideoPlayContent;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final RTextView rtvUpdate;

    @NonNull
    public final RTextView rvtCancel;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatTextView tvTheList;

    /**
     * viewLine and viewLine2 are plain Views, and rtvUpdate and rvtCancel are both RTextView.
     * Because they are adjacent, the compiler does not catch swapped arguments within either pair.
     */
    public OverlayButtonBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView ivGradePhotoItemPhoto, @NonNull RConstraintLayout rclVideoPlayContent, @NonNull AppCompatImageView ivClose, @NonNull View viewLine, @NonNull View viewLine2, @NonNull RTextView rtvUpdate, @NonNull RTextView rvtCancel, @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTheList) {
        this.rootLayout = rootLayout;
        this.ivGradePhotoItemPhoto = ivGradePhotoItemPhoto;
        this.rclVideoPlayContent = rclVideoPlayContent;
        this.ivClose = ivClose;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.rtvUpdate = rtvUpdate;
        this.rvtCancel = rvtCancel;
        this.tvTip = tvTip;
        this.tvTheList = tvTheList;
    }

    /**
     * The FrameLayout root lets the overlay content stack above the photo.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
