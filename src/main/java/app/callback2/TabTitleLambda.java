/*
 * Chooses one of four no-argument actions by kind: inflate a tab title binding from a Context,
 * convert 18sp to pixels in the binder's context, read the card type of the first device status in
 * a list, or cancel an upload fragment's loading dialog.
 */
package app.callback2;

import android.content.Context;

import com.ld.common.ui.view.LdTabPagerTitleView;
import com.ld.obdeza.fragment.UploadFileFragment;

import app.buy.price.SupportGameBinder;
import app.devicestatus.DeviceStatus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 通用单返回型 lambda，模板：
 *
 * <code>Function0<Any></code>。
 */
public final class TabTitleLambda implements Function0 {
  public final int kind;
  public final Object target;

  public TabTitleLambda(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    Object target = this.target;
    int kind = this.kind;
    switch (kind) {
      case 0:
        return LdTabPagerTitleView.inflateBinding((Context) target);
      case 1:
        return AutoSizeUtils.sp2px(((SupportGameBinder) target).getContext(), 18f);
      case 2:
        ArrayList list = (ArrayList) target;
        // firstOrNull gives null for an empty list, so the result is -1 in that case; otherwise it
        // is the first status's cardType, boxed as an Integer.
        DeviceStatus deviceStatus = (DeviceStatus) CollectionsKt.firstOrNull(list);
        return deviceStatus != null
            ? Integer.valueOf(deviceStatus.cardType)
            : Integer.valueOf(-1);
      default:
        ((UploadFileFragment) target).cancelLoadingDialog();
        return Unit.INSTANCE;
    }
  }
}
