package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

import support.ViewFinder;

/**
 * Binding for dialog_sync_no_operation: title, subtitle, close icon and the exit / continue
 * buttons.
 */
public final class DialogSyncNoOperationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView btnExit;

    @NonNull
    public final AppCompatTextView btnContinue;

    public DialogSyncNoOperationBinding(@NonNull ConstraintLayout root,
                                        @NonNull AppCompatImageView ivClose,
                                        @NonNull AppCompatTextView tvTitle,
                                        @NonNull AppCompatTextView tvSubtitle,
                                        @NonNull AppCompatTextView btnExit,
                                        @NonNull AppCompatTextView btnContinue) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnExit = btnExit;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DialogSyncNoOperationBinding bind(@NonNull View rootView) {
        int id;
        // Required children are checked in order; the first missing id is reported below.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = ViewFinder.findChildViewById(id, rootView);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            AppCompatTextView btnExit = ViewFinder.findChildViewById(id, rootView);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            AppCompatTextView btnContinue = ViewFinder.findChildViewById(id, rootView);
            if (btnContinue == null) {
                break missingId;
            }

            return new DialogSyncNoOperationBinding((ConstraintLayout) rootView, ivClose, tvTitle,
                    tvSubtitle, btnExit, btnContinue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
