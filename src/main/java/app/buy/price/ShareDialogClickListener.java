/*
 * Shows a confirmation dialog with the share tips title and cancel/ok buttons. Its body text is
 * picked by the lend flag, and the dialog's action is a ClickActionFunction built from the adapter
 * and the authorization response.
 */
package app.buy.price;

import android.view.View;

import app.bootstrap.ResourceStrings;
import app.util.DialogUtils;
import com.ld.common.R;
import com.ld.common.bean.AuthorizePhoneRsp;
import com.ld.obdeza.adapter.AuthorizePhoneListAdapter;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final boolean lend;

    public final AuthorizePhoneListAdapter adapter;

    public final AuthorizePhoneRsp rsp;

    public ShareDialogClickListener(boolean lend, AuthorizePhoneListAdapter adapter, AuthorizePhoneRsp rsp) {
        this.lend = lend;
        this.adapter = adapter;
        this.rsp = rsp;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.showSelectDialog(
                ResourceStrings.getString(R.string.share_important_tips),
                lend ? ResourceStrings.getString(R.string.share_lend_content) : ResourceStrings.getString(R.string.share_borrow_content),
                ResourceStrings.getString(R.string.common_cancel),
                ResourceStrings.getString(R.string.common_ok),
                0, 0, 0.0F,
                new ClickActionFunction(0, adapter, rsp),
                2097008
        );

    }
}
