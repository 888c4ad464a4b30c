/*
 * Runs one of six deferred jobs on a captured object, chosen by selector. It returns either a
 * built value (a lazy popup value, a countdown delegate or a view binding) or Unit when the job
 * only has side effects. Case 3 builds a RenewBottomBarBinding by looking up four required child
 * views and throws if any of them is absent. Any selector outside 0 to 4 falls to the splash-ad
 * cleanup branch.
 */
package app.dispatch;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ld.common.delegate.CountDownDelegate;
import com.ld.obdeza.R;
import com.ld.obdeza.activity.ChangeBAEActivity;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.ld.obdeza.pop.PopOnlyConfirm;
import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import support.ViewFinder;
import app.caldevel.DismissAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.callbacks2.CountDownAction;
import ui.binding3.RenewBottomBarBinding;
import app.log.ServiceLocator;

public final class CallableDispatcher implements Function0 {
    public CallableDispatcher(Object obj,int selector) {
        this.obj = obj; this.selector = selector;
    }

    public final int selector;

    public final Object obj;

    @Override
    public final Object invoke() {
        return switch (selector) {
            case 0 -> PopBuyConfirmOrder.createLazyValue((Context) this.obj);
            case 1 -> PopOnlyConfirm.createLazyValue((PopOnlyConfirm) this.obj);
            case 2 -> {
                ChangeBAEActivity activity = (ChangeBAEActivity) this.obj;
                yield new CountDownDelegate(activity, new CountDownAction(activity, 0));
            }
            case 3 -> {
                ObdeZaBuyNewActivity activity = (ObdeZaBuyNewActivity) this.obj;
                ConstraintLayout root = activity.getBinding().rootView;
                // id ends up holding the first required view that is missing
                int id = R.id.cl_yun_renew_layer;
                RConstraintLayout renewLayer = (RConstraintLayout) ViewFinder.findChildView(id, root);
                if (renewLayer != null) {
                    id = R.id.ll_bottom_container;
                    LinearLayout bottomContainer = (LinearLayout) ViewFinder.findChildView(id, root);
                    if (bottomContainer != null) {
                        id = R.id.pay;
                        AppCompatTextView pay = (AppCompatTextView) ViewFinder.findChildView(id, root);
                        if (pay != null) {
                            id = R.id.rtv_renew_now;
                            // rtv_renew_now is only checked for presence; the binding is built
                            // without it.
                            if ((RTextView) ViewFinder.findChildView(id, root) != null) {
                                yield new RenewBottomBarBinding(root, renewLayer, bottomContainer, pay);
                            }
                        }
                    }
                }
                // Example: if cl_yun_renew_layer exists but ll_bottom_container does not, id still
                // names ll_bottom_container here, and the message reports that view. If all four
                // views are found, the yield above means this line is never reached.
                String resourceName = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 4 -> {
                YunLeftDiUIDialog dialog = (YunLeftDiUIDialog) this.obj;
                // This branch returns Unit right after handing a DismissAction to dismissWith,
                // without waiting for that action to run.
                dialog.dismissWith(new DismissAction(dialog, 4));
                yield Unit.INSTANCE;
            }
            default -> {
                LDIncSplashAd ad = (LDIncSplashAd) this.obj;
                // The pending timeout task is removed before onEnd is invoked, so it cannot run
                // after this failure path has already finished the splash.
                ad.getHandler().removeCallbacks(ad.getTimeoutTask());
                ServiceLocator.log("ld-splash glide render failed");
                ad.getOnEnd().invoke();
                yield Unit.INSTANCE;
            }
        };
    }
}
