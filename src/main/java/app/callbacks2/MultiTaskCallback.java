/*
 * No-argument callback that runs one of five small actions picked by kind, each on a target cast
 * to the type that kind expects. The actions are: finish a control activity, close a loading
 * dialog through a popup manager's activity, return 15 dp in pixels, reload the cloud-disk file
 * list, or close an upload fragment's loading dialog. Only kind 2 returns something other than
 * Unit.
 */
package app.callbacks2;

import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.fragment.CloudDiskFragment;
import com.ld.obdeza.fragment.UploadFileFragment;
import com.brireria.cloudphonenet.task.ConfPopManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;
import app.feed.adapter.AppContextProvider;

public final class MultiTaskCallback implements Function0 {

    public final int kind;
    public final Object target;

    public MultiTaskCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final ObdeZaControlActivity obdeZaControlActivity = (ObdeZaControlActivity) this.target;
                obdeZaControlActivity.finish();
                return Unit.INSTANCE;
            case 1:
                final ConfPopManager confPopManager = (ConfPopManager) this.target;
                confPopManager.getActivity().cancelLoadingDialog();
                return Unit.INSTANCE;
            case 2:
                final AppContextProvider appContextProvider = (AppContextProvider) this.target;
                // The pixel value depends on the context's screen density and is computed on each
                // call.
                return AutoSizeUtils.dp2px(appContextProvider.getContext(), 15.0F);
            case 3:
                final CloudDiskFragment cloudDiskFragment = (CloudDiskFragment) this.target;
                // An empty delete reply still reloads the disk list from the first page.
                cloudDiskFragment.getViewModel().loadMineFiles(true);
                return Unit.INSTANCE;
            // Every kind above 3 lands here and casts the target to the upload fragment.
            default:
                final UploadFileFragment uploadFileFragment = (UploadFileFragment) this.target;
                uploadFileFragment.cancelLoadingDialog();
                return Unit.INSTANCE;
        }
    }
}
