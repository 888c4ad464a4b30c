/*
 * Click listener for the upload screen dialog that clears the view model's visibility flag,
 * dismisses the dialog and finishes the activity, in that order.
 */
package app.callbacks2;

import android.view.View;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.ui.SelectDialog;
import com.ld.obdeza.activity.YunUploadActivity;

import app.devicelist.UploadTabsViewModel;

public final class YunUploadDismissClick implements View.OnClickListener {
    public final YunUploadActivity activity;
    public final SelectDialog dialog;

    public YunUploadDismissClick(final YunUploadActivity activity, final SelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View p0) {
        final int requestCode = YunUploadActivity.requestCode;
        final BaseActivity activity = this.activity;
        ((UploadTabsViewModel)activity.getMViewModel()).isVisible = false;
        this.dialog.dismissSafely();
        // Dismissing the dialog before finish keeps it from outliving the activity's window.
        activity.finish();
    }
}
