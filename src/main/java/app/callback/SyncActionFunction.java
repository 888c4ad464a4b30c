/*
 * Dispatches nine callbacks on kind, casting target for each. Values 0 to 7 are listed, and others
 * reach the TransferRecordActivity branch. One branch starts a delayed clipboard send and a disk
 * query for a sync session's master device. Another asks HWFactory for a 720 by 1280 screen
 * capture tied to the control activity's frameCount, and another runs a Function0 passed as
 * target. The rest forward null to a dispatcher, convert 1 dp to pixels, create a search watcher,
 * finish an activity, or close a loading dialog and refresh a list.
 */
package app.callback;

import com.applovin.impl.yu;
import com.ld.cloudsdk.entity.Size;
import com.ld.lib_sdk.helper.DeviceController;
import com.ld.lib_sdk.manager.DeviceManager;
import com.ld.pay.ui.TransferRecordActivity;
import com.ld.welfare.WelfareFragment;
import com.ld.obdeza.activity.AuthorizeRecordActivity;
import com.ld.obdeza.activity.AuthorizeRecordActivity.SearchTextWatcher;
import com.ld.obdeza.activity.SelectTransferDeviceActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.activity.ObdeZaControlBridge;
import com.ld.obdeza.service.HWFactory;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import app.sync.preview.SyncOperationSession;
import app.util.ClipboardUtils;
import app.caldevel.CallbackDispatcher;
import app.callback2.AndroidVersionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

/** Runs one of several small callbacks, chosen by {@code kind}. */
public final class SyncActionFunction implements Function0 {

    public final int kind;
    public final Object target;

    public SyncActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WelfareFragment.getChangeAlphaHeightOf((WelfareFragment) target);
            case 1:
                return invoke((CallbackDispatcher) target);
            case 2:
                return invoke((AndroidVersionAdapter) target);
            case 3:
                return invoke((SyncOperationPreviewEventController) target);
            case 4:
                return invoke((AuthorizeRecordActivity) target);
            case 5:
                return invoke((SelectTransferDeviceActivity) target);
            case 6:
                return invoke((ObdeZaControlActivity) target);
            case 7:
                return invoke((Function0) target);
            default:
                return invoke((TransferRecordActivity) target);
        }
    }

    private static Unit invoke(CallbackDispatcher dispatcher) {
        // Runs the dispatcher with a null argument.
        dispatcher.invoke(null);
        return Unit.INSTANCE;
    }

    private static int invoke(AndroidVersionAdapter adapter) {
        return AutoSizeUtils.dp2px(adapter.getContext(), 1.0F);
    }

    private static Unit invoke(SyncOperationPreviewEventController controller) {
        // The activity and session are fetched first. The work below runs only when the controller
        // is active and an activity is present.
        androidx.fragment.app.FragmentActivity activity = controller.getActivity();
        SyncOperationSession session = controller.getSession();
        if (controller.isActive() && activity != null) {
            // The master device id is turned into a String for both calls. The DeviceManager
            // device goes to the delayed clipboard send, and the disk query reports to a yu built
            // with this controller.
            ClipboardUtils.sendClipDelayed(activity, DeviceManager.INSTANCE.getDevice(String.valueOf(session.getMasterDeviceId())));
            DeviceController.queryDisk(String.valueOf(session.getMasterDeviceId()), new yu(controller));
        }

        return Unit.INSTANCE;
    }

    private static SearchTextWatcher invoke(AuthorizeRecordActivity activity) {
        return new SearchTextWatcher(activity);
    }

    private static Unit invoke(SelectTransferDeviceActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    private static Unit invoke(ObdeZaControlActivity activity) {
        Size size = new Size();
        // The capture size is fixed at 720 by 1280.
        size.width = 720;
        size.height = 1280;
        HWFactory factory = HWFactory.getInstance();
        // frameCount is used twice, as text for the capture request and as an int for the
        // ObdeZaControlBridge that receives the result.
        String frameCountText = String.valueOf(activity.getViewModel().frameCount);
        int frameCount = activity.getViewModel().frameCount;
        // The disposable returned by screenCap is handed to the activity's addDisposable.
        activity.addDisposable(factory.screenCap(frameCountText, 100, size, true, 0L, new ObdeZaControlBridge(activity, activity, frameCount)));
        return Unit.INSTANCE;
    }

    private static Unit invoke(Function0 callback) {
        // The target is itself a Function0. A null target passes the cast from Object and is then
        // skipped here.
        if (callback != null) {
            callback.invoke();
        }

        return Unit.INSTANCE;
    }

    private static Unit invoke(TransferRecordActivity activity) {
        // The loading dialog is closed before the list is refreshed.
        activity.cancelLoadingDialog();
        activity.refreshList();
        return Unit.INSTANCE;
    }
}
