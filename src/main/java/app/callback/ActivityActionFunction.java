/*
 * Wraps a target object and an int kind into a no-argument Kotlin function, so one class can stand
 * in for eight different callbacks. invoke() switches on kind, casts target to the type that kind
 * expects, and passes it to a static helper or to a static method on the target's class. The
 * result comes back as Object. It is usually Unit.INSTANCE, but kinds 0, 1 and 5 return a
 * delegate, an adapter and a pixel size. Kind and target are fixed at construction, so the caller
 * must pair them correctly.
 */
package app.callback;

import app.dispatch.ResultHandler2;

import app.callbacks2.ConnectDeviceAction;
import app.device2.DeviceTrack;

import com.ld.common.R;
import com.ld.help.activity.ChangeDeviceActivity;
import com.ld.welfare.WelfareFragment;
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity;
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity;
import com.ld.obdeza.activity.SelectTransferDeviceActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.adapter.IpProxySelectAdapter;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.fragment.CloudDiskFragment;

import event.EventCenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

/** Runs one of several small callbacks, chosen by {@code kind}. */
public final class ActivityActionFunction implements Function0 {

    /**
     * Selects the branch in invoke(). Values 0 to 6 each have their own case, and every other
     * value, negatives included, falls to the CloudDiskFragment branch.
     */
    public final int kind;
    /**
     * Cast to the type the chosen kind expects. A target of the wrong type fails with
     * ClassCastException only when invoke() runs, not at construction.
     */
    public final Object target;

    public ActivityActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WelfareFragment.vipUIDelegateOf((WelfareFragment) target);
            case 1:
                return invoke((IpProxyBatchUnbindActivity) target);
            case 2:
                return invoke((SelectAuthorizeDeviceActivity) target);
            case 3:
                return invoke((SelectTransferDeviceActivity) target);
            case 4:
                return invoke((ObdeZaControlActivity) target);
            case 5:
                return invoke((ChangeDeviceActivity) target);
            case 6:
                return invoke((YunLeftDIUILandDialog) target);
            default:
                return invoke((CloudDiskFragment) target);
        }
    }

    /**
     * Builds a fresh adapter on every call. Its function argument is a ResultHandler2 bound to
     * this activity with kind 3.
     */
    private static IpProxySelectAdapter invoke(IpProxyBatchUnbindActivity activity) {
        return new IpProxySelectAdapter((kotlin.jvm.functions.Function1) new ResultHandler2(activity, 3));
    }

    private static Unit invoke(SelectAuthorizeDeviceActivity activity) {
        var adapter = activity.getAdapter();
        // Ends load-more, passing true when the adapter holds fewer than 15 items and false
        // otherwise. For example, 12 items pass true and 15 items pass false.
        adapter.getLoadMoreModule().loadMoreEnd(activity.getAdapter().data.size() < 15);
        return Unit.INSTANCE;
    }

    private static Unit invoke(SelectTransferDeviceActivity activity) {
        activity.cancelLoadingDialog();
        return Unit.INSTANCE;
    }

    private static Unit invoke(ObdeZaControlActivity activity) {
        activity.showToastRes(R.string.restarting);
        // The toast and the fault report come first, and the frameCount is read from the view
        // model before finish() runs.
        DeviceTrack.report("device_fault");

        EventCenter eventCenter = EventCenter.getInstance();
        // Posts event 28 with the current frameCount as its payload.
        eventCenter.post(28, activity.getViewModel().frameCount);
        activity.finish();
        return Unit.INSTANCE;
    }

    private static int invoke(ChangeDeviceActivity activity) {
        // Converts 320 dp to pixels for this activity through AutoSize. The int is boxed into the
        // Object result.
        return AutoSizeUtils.dp2px(activity, 320.0F);
    }

    private static Unit invoke(YunLeftDIUILandDialog dialog) {
        // The callback field is read once into a local so the null check and the call see the same
        // value. With no callback set, nothing runs.
        ConnectDeviceAction deviceListCallback = dialog.deviceListCallback;
        if (deviceListCallback != null) {
            deviceListCallback.invoke();
        }

        return Unit.INSTANCE;
    }

    private static Unit invoke(CloudDiskFragment fragment) {
        // Same 15-item rule as the SelectAuthorizeDeviceActivity branch, applied to the fragment's
        // adapter.
        fragment.getAdapter().getLoadMoreModule().loadMoreEnd(fragment.getAdapter().data.size() < 15);
        return Unit.INSTANCE;
    }
}
