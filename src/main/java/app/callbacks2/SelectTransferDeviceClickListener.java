/*
 * Click handler that opens the screen for picking the transfer target device through the launcher
 * router helper; the clicked view is not used.
 */
package app.callbacks2;

import android.view.View;

import com.ld.common.arouter.LauncherArouterHelper;

public final class SelectTransferDeviceClickListener implements View.OnClickListener {

    public SelectTransferDeviceClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LauncherArouterHelper.launcherSelectTransferDevice();
    }
}
