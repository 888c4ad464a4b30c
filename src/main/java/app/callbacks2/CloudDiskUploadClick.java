/*
 * Click listener that opens the cloud upload screen through the router helper, whatever view was
 * clicked.
 */
package app.callbacks2;

import android.view.View;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.activity.CloudDiskActivity;

public final class CloudDiskUploadClick implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        final int zero = CloudDiskActivity.ZERO;
        LauncherArouterHelper.launcherYunUpload();
    }
}
