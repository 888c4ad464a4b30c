/*
 * Packs ten unrelated no-argument actions into one Function0, chosen by kind when invoke runs; the
 * constructor takes target first and kind second. target is cast to the type its kind needs, so a
 * wrong pairing fails only on invoke. Kinds 0 and 2 return a pixel value, the last branch returns
 * the result of HomeFragment.onMenuStyleClick, and the rest perform a side effect and return
 * Unit.INSTANCE.
 */
package app.callback2;

import app.base.BaseActivity2;

import android.view.ViewConfiguration;

import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.adapter.BuyPriceAdapter;
import com.ld.obdeza.adapter.OnItemListener;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.pop.PopIpProxyAddSelector;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog;
import com.brireria.cloudphonenet.delegate.EggDelegate;
import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd;
import com.lxj.xpopup.core.BasePopupView;

import app.bootstrap.ConfigFactory;
import app.devicelist.HomeSupplier;
import app.devicelist.MixedSupplier;
import app.log.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 通用单返回型 lambda，模板：
 *
 * <code>Function0<Any></code>。
 */
public final class MultiActionLambda implements Function0 {
  public final int kind;
  public final Object target;

  public MultiActionLambda(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        // Converts 1dp to pixels using the adapter's context, so the result scales with screen
        // density.
        return AutoSizeUtils.dp2px(((com.ld.base.rvadapter.BaseQuickAdapter) target).getContext(), 1f);
      case 1:
        SyncOperationPreviewEventController controller1 = (SyncOperationPreviewEventController) target;
        // The preview is closed only while the controller is both active and resumed. Because
        // resumed is cleared first, a second invocation before it resumes again does nothing.
        if (controller1.isActive() && controller1.getResumed()) {
          controller1.setResumed(false);
          // 掩码 15：四个参数均取默认值
          SyncOperationPreviewEventController.Companion.closePreview(controller1, null, null, null, null);
        }
        return Unit.INSTANCE;
      case 2:
        // Returns the system touch slop in pixels for the dialog's context; requireContext throws
        // if the dialog is not attached.
        return ViewConfiguration.get(((SyncMasterPreviewDialog) target).requireContext())
            .getScaledTouchSlop();
      case 3:
        // The loading popup may not exist, so dismiss is skipped when it is null.
        BasePopupView p1 = ((EggDelegate) target).getLoadingPopup();
        if (p1 != null) {
          p1.dismiss();
        }
        return Unit.INSTANCE;
      case 4:
        IpProxyListActivity ipProxyListActivity = (IpProxyListActivity) target;
        int i = IpProxyListActivity.INITIAL_PAGE;
        PopIpProxyAddSelector.Companion.show(
            ipProxyListActivity, new ConfigFactory(5), new MixedSupplier(3), new HomeSupplier(3));
        return Unit.INSTANCE;
      case 5:
        BaseActivity2 obdeZaBuyNewActivity = (ObdeZaBuyNewActivity) target;
        int i0 = ObdeZaBuyNewActivity.ZERO;
        obdeZaBuyNewActivity.finish();
        return Unit.INSTANCE;
      case 6:
        BuyPriceAdapter buyPriceAdapter = (BuyPriceAdapter) target;
        ServiceLocator.logBusinessWithTag("BuyPriceAdapter", "重试按钮点击，触发价格重新加载");
        // The retry event is logged before it is delivered; when no item listener is set, the
        // click is only logged.
        OnItemListener l = buyPriceAdapter.getItemListener();
        if (l != null) {
          l.onRetryClick();
        }
        return Unit.INSTANCE;
      case 7:
        YunLeftDiUIDialog yunLeftDiUIDialog = (YunLeftDiUIDialog) target;
        int i1 = YunLeftDiUIDialog.initialValue;
        yunLeftDiUIDialog.toggleLeftPage(false);
        return Unit.INSTANCE;
      case 8:
        LDIncSplashAd splashAd = (LDIncSplashAd) target;
        splashAd.setAdShown(true);
        return Unit.INSTANCE;

      default:
        // Any kind above 8 falls here, so target must be a HomeFragment.
        return HomeFragment.onMenuStyleClick((HomeFragment) target);
    }
  }
}
