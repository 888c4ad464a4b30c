/*
 * Runs one of two LauncherArouterHelper calls on click and ignores the clicked view. kind 0 calls
 * launcherAuthorizeRecord with DeviceApiConfig.lendListUrl; any other kind calls
 * launcherSecurityPassword with false.
 */
package app.callbacks2;

import android.view.View;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.mine.activity.PasswordManagementActivity;
import com.ld.obdeza.activity.ShareResultActivity;

import app.device.DeviceApiConfig;

public final class ClickLauncher implements View.OnClickListener {
    public final int kind;

    public ClickLauncher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int i = ShareResultActivity.DEFAULT_CODE;
                LauncherArouterHelper.launcherAuthorizeRecord(DeviceApiConfig.lendListUrl);
                return;
            }
            default: {
                int i2 = PasswordManagementActivity.defaultType;
                LauncherArouterHelper.launcherSecurityPassword(false);
                return;
            }
        }
    }
}
