/*
 * Click handler that opens the transfer history screen through the launcher router helper; the
 * clicked view is not used.
 */
package app.callbacks2;

import android.view.View;

import com.ld.common.arouter.LauncherArouterHelper;

public final class TransferHistoryClickListener implements View.OnClickListener {

    public TransferHistoryClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LauncherArouterHelper.launcherTransferHistory();
    }
}
