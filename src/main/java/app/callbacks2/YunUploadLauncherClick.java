/*
 * Click listener that opens the transmission screen through the router helper with a null
 * argument, whatever view was clicked.
 */
package app.callbacks2;

import android.view.View;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.activity.YunUploadActivity;

public final class YunUploadLauncherClick implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        final int requestCode = YunUploadActivity.requestCode;
        LauncherArouterHelper.launcherTransmission(null);
    }
}
