/*
 * Serves two callback roles, depending on how it was built. As a dialog sure-listener it forwards
 * the entered note to the preview popup, and as an RxJava consumer it removes a stored purchase
 * record by its token.
 */
package app.dispatch;

import com.ld.base.arch.base.android.BaseViewModel;
import com.ld.obdeza.pop.PopPreview;
import com.ld.obdeza.view.CustomEditTextDialog;
import app.db.AppDatabaseConfig;
import app.util.AppLogger;
import app.wallet3.WalletViewModel2;

import io.reactivex.functions.Consumer;

public final class SureClickHandler implements CustomEditTextDialog.SureListener, Consumer {

    public final Object owner;
    public final Object target;

    public SureClickHandler(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }


    @Override
    public void click(String s) {
        PopPreview.modifyNoteCallback((PopPreview) owner, (CustomEditTextDialog) target, s);
    }

    @Override
    public void accept(Object o) {
        BaseViewModel viewModel = (WalletViewModel2) owner;
        String purchaseToken = (String) target;
        String result = (String) o;
        // The record is deleted only while the view model still has its model; otherwise nothing
        // happens.
        if (viewModel.getMModel() != null) {
            AppDatabaseConfig.InstanceHolder.getInstance().payDao().deleteConsumeById(purchaseToken);
            // Only the token's length is logged, 0 when it is null, never the token itself.
            AppLogger.log(new StringBuilder(" --- deletePayHistory purchaseToken-len ->  ")
                    .append(purchaseToken == null ? 0 : purchaseToken.length()).toString());
        }
    }

}
