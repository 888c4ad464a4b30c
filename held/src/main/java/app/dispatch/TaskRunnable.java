/*
 * Carries one of six deferred actions as a Runnable, chosen by the kind stored with the target at
 * construction. Kinds 0 to 4 cast the target to a popup, dialog, ad or presenter class and pass it
 * to one static method. Any other kind treats the target as the main activity and logs the user
 * out.
 */
package app.dispatch;

import com.facebook.login.DeviceAuthDialog;
import com.ld.common.server.ILoginServer;
import com.ld.obdeza.pop.PopLeftDialog;
import com.ld.obdeza.pop.PopPreview;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import app.log.ServiceLocator;

import java.util.LinkedHashMap;

public final class TaskRunnable implements Runnable {

  /**
   * Fixed at construction, so one instance always performs the same action; values outside 0 to 4
   * reach logout.
   */
  public final int kind;
    public final Object target;

  public TaskRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          PopLeftDialog toggleVirtualKeys = (PopLeftDialog) target;
          PopLeftDialog.toggleVirtualKeys(toggleVirtualKeys);
        }
        break;
      case 1:
        {
          PopPreview launchAuthorizeOrShare = (PopPreview) target;
          PopPreview.launchAuthorizeOrShare(launchAuthorizeOrShare);
        }
        break;
      case 2:
        {
          DeviceAuthDialog dialog = (DeviceAuthDialog) target;
          DeviceAuthDialog.e(dialog);
        }
        break;
      case 3:
        {
          BaseFullscreenAd ad = (BaseFullscreenAd) target;
          BaseFullscreenAd$play$2.g(ad);
        }
        break;
      case 4:
        {
          MRAIDPresenter presenter = (MRAIDPresenter) target;
          MRAIDPresenter.g(presenter);
        }
        break;
      default:
        {
          MainActivity activity = (MainActivity) target;
          int i = MainActivity.INITIAL_INDEX;
          // The login service is looked up through the service locator at run time, and it
          // receives the activity as its argument.
          LinkedHashMap map = ServiceLocator.serviceMap;
          ((ILoginServer) ServiceLocator.getService(ILoginServer.class)).loginOut(activity);
        }
    }
  }
}
