/*
 * Function0 that runs one of three actions picked by kind: kind 0 inflates and returns a tab title
 * binding for a Context, kind 1 cancels the BuyDeviceActivity loading dialog, and any other kind
 * dismisses the YunLeftDiUIDialog with an ActionDispatcher built from that dialog. The last two
 * both return Unit.INSTANCE.
 */
package app.callback2;

import android.content.Context;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.arch.base.android.BaseDialogFragment;
import com.ld.common.ui.view.LdTabChangePagerTitleView;
import com.ld.pay.ui.BuyDeviceActivity;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.action.ActionDispatcher;

/**
 * 匿名单返回 lambda，按 kind 分派到不同目标。
 */
public final class DismissLambda implements Function0{
  public final int kind;
  public final Object target;

  public DismissLambda(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object target = this.target;
    int kind = this.kind;
    // target is cast only here, so a kind paired with the wrong target type fails with a
    // ClassCastException on invoke, not at construction.
    switch (kind) {
      case 0:
        return LdTabChangePagerTitleView.inflateBinding((Context) target);
      case 1:
        BaseActivity buyDeviceActivity = (BuyDeviceActivity) target;
        int i = BuyDeviceActivity.TAG_UNUSED_ZERO;
        buyDeviceActivity.cancelLoadingDialog();
        return Unit.INSTANCE;

      default:
        BaseDialogFragment fragment = (YunLeftDiUIDialog) target;
        int i1 = YunLeftDiUIDialog.initialValue;
        fragment.dismissWith(new ActionDispatcher(fragment, 8));
        return Unit.INSTANCE;
    }
  }
}
