/*
 * Kotlin Function0 that runs one of several small UI actions, picked by kind, when invoked. The
 * constructor stores a target whose runtime type must match what that kind casts it to, else
 * invoke throws ClassCastException. Some cases return a computed value (an adapter, a pixel size,
 * a card type) and the rest return Unit.
 */
package app.dispatch3;

import android.content.Context;

import app.callbacks2.ObdeZaControlOpenAppAction;
import app.devicestatus.DeviceStatus;
import app.feed.adapter.GameRecordViewBinder;
import app.timer.adapter.StringWheelAdapter;

import com.ld.device.timer.CreateEditTimerTaskActivity;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.fragment.AuthorizePhoneListFragment;
import com.ld.obdeza.fragment.UploadFileFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class ActionInvoker implements Function0 {

  /**
   * 0-> {@link com.ld.device.timer.CreateEditTimerTaskActivity}
   *
   * 1-> {@link app.gamerecord.GameRecordViewBinder}
   *
   * 2-> {@link com.ld.obdeza.dialog.YunLeftDIUILandDialog}
   *
   * 3-> {@link com.ld.obdeza.fragment.AuthorizePhoneListFragment}
   *
   * 4-> list of {@link app.devicestatus.DeviceStatus}
   *
   * other-> {@link com.ld.obdeza.fragment.UploadFileFragment}
   * */
  public final int kind;
  public final Object target;

  public ActionInvoker(Object target, int strategy) {
    this.kind = strategy;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // 返回的值，也就是这里返回一个wheelAdapter对象
        CreateEditTimerTaskActivity activity = (CreateEditTimerTaskActivity) this.target;
        // Builds the wheel adapter over the view model's current hours list.
        List list = activity.getViewModel().getHours();
        return new StringWheelAdapter(list);
      case 1:
        GameRecordViewBinder viewBinder = (GameRecordViewBinder) this.target;
        Context context = viewBinder.getContext();
        float dp = 12f;
        // Converts 12 dp to pixels for the binder's context; the int result is boxed as the return
        // value.
        return AutoSizeUtils.dp2px(context, dp);
      case 2:
        YunLeftDIUILandDialog dialog = (YunLeftDIUILandDialog) this.target;
        ObdeZaControlOpenAppAction hideCallback = dialog.getHideCallback();
        // A dialog without a hide callback does nothing and still returns Unit.
        if (hideCallback != null) {
          hideCallback.invoke();
        }
        return Unit.INSTANCE;
      case 3:
        AuthorizePhoneListFragment fragment1 = (AuthorizePhoneListFragment) this.target;
        fragment1.cancelLoadingDialog();
        return Unit.INSTANCE;
      case 4:
        ArrayList<DeviceStatus> arrayList = (ArrayList<DeviceStatus>) this.target;
        // Reads the card type of the first status; an empty list makes firstOrNull return null, so
        // the result is -1.
        DeviceStatus status = CollectionsKt.firstOrNull(arrayList);
        return status != null ? status.cardType : -1;
      // Any kind outside 0 to 4, negative values included, lands here and casts the target to
      // UploadFileFragment.
      default:
        UploadFileFragment fragment = (UploadFileFragment) this.target;
        fragment.cancelLoadingDialog();
        return Unit.INSTANCE;
    }
  }
}
