/*
 * Runs one of two actions chosen by kind: kind 0 creates the tab view pager binding from a Context
 * and the pager held in extra, and any other kind builds a log line for a selected wallet Grade
 * and its list of pay channels.
 */
package app.callback2;

import android.content.Context;

import com.ld.common.bean.Grade;
import com.ld.common.ui.view.LdTabChangeViewPager;
import com.ld.pay.ui.WalletActivity;

import app.device2.PayChannelLabeler;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * 通用双返回型 lambda，模板：
 *
 * <code>Function0<Any></code>。
 */
public final class GradeLogLambda implements Function0 {
  public final int kind;
  public final Object target;
  public final Object extra;

  public GradeLogLambda(int kind, Object target, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    Object target = this.target;
    Object extra = this.extra;
    switch (kind) {
      case 0:
        return LdTabChangeViewPager.createBinding(
            (Context) target, (LdTabChangeViewPager) extra);
      default:
        Grade grade = (Grade) target;
        List channels = (List) extra;
        int flag = WalletActivity.DEFAULT_FLAG;
        String price = grade.getPrice();
        // Channels are labeled by PayChannelLabeler(1) and joined with ", " with no limit; only a
        // null list yields "none". Example: price 9.9 and a null list give "wallet grade selected:
        // price=9.9, channels=none", while an empty list gives "channels=".
        String channelText = channels != null
            ? CollectionsKt.joinToString((Iterable) channels, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new PayChannelLabeler(1))
            : null;
        if (channelText == null) {
          channelText = "none";
        }

        return "wallet grade selected: price=" + price + ", channels=" + channelText;
    }
  }
}
