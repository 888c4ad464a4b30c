/*
 * Bundles several unrelated deferred actions into one Function0. The constructor stores a target
 * object and a kind code, and invoke switches on the kind, casts the target to the type that case
 * expects and performs one step on it. Most cases return Unit.INSTANCE, while kind 1, kind 4 and
 * the default branch hand back a built object: a view binding, an order-check handler or an OSS
 * client. A target whose type does not fit its kind fails with a ClassCastException at the cast.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.comment.pop.PopPostComment;
import com.ld.pay.delegate.OrderCheckHandle;
import com.ld.pay.ui.WalletActivity;
import com.ld.welfare.R;
import com.ld.welfare.component.CorSelectAllDeviceActivity;
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ruffian.library.widget.RTextView;

import app.devicelist.CloudPlayViewModel;
import app.base.BaseActivity2;
import com.ld.welfare.databinding.CorSelectEmptyViewBinding;
import app.wallet3.WalletViewModel2;
import t9.ArticleOrPurchaseCallback;
import support.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance is fixed to one branch of invoke by its kind; any value other than 0 to 5 falls to
 * the default branch, which treats the target as a Context.
 */
public final class ActionDispatcher implements Function0 {
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object source = target;
        switch (kind) {
            case 0:
                {
                    ((ArticleOrPurchaseCallback) source).invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Activity activity = (CorSelectAllDeviceActivity) source;
                    int code = CorSelectAllDeviceActivity.DEFAULT_CODE;
                    // Inflating with a null parent and attach set to false yields a detached view
                    // tree that is only checked and bound here, not added to any layout.
                    View view = activity.getLayoutInflater().inflate(R.layout.cor_select_empty_view, null, false);
                    int ic_empty = R.id.ic_empty;
                    // Checks the three required children in order, and ic_empty always holds the
                    // id of the view being checked, so when a lookup returns null the lines below
                    // report exactly that id. For example, if the icon exists but the subtitle is
                    // missing, the checks stop with ic_empty set to ic_empty_sub_title.
                    if ((AppCompatImageView) ViewFinder.findView(ic_empty, view) != null) {
                        ic_empty = R.id.ic_empty_sub_title;
                        if ((AppCompatTextView) ViewFinder.findView(ic_empty, view) != null) {
                            ic_empty = R.id.tv_empty_add_device;
                            RTextView view1 = (RTextView) ViewFinder.findView(ic_empty, view);
                            if (view1 != null) {
                                return CorSelectEmptyViewBinding.bind(view);
                            }
                        }
                    }
                    // Reached only when one of the required views is missing; the resource name of
                    // the failing id goes into the NullPointerException message.
                    String resourceName = view.getResources().getResourceName(ic_empty);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 2:
                {
                    ObdeZaAuthorizeActivity activity = (ObdeZaAuthorizeActivity) source;
                    int flag = ObdeZaAuthorizeActivity.DEFAULT_FLAG;
                    activity.onAuthorizeSuccess();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    BaseActivity2 activity = (ObdeZaControlActivity) source;
                    int keyboardHeight = ObdeZaControlActivity.keyboardHeight;
                    ((CloudPlayViewModel) activity.getViewModel()).stopEvent.setValue(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    BaseActivity activity = (WalletActivity) source;
                    int defaultFlag = WalletActivity.DEFAULT_FLAG;
                    return new OrderCheckHandle(activity, (WalletViewModel2) activity.getMViewModel());
                }
            case 5:
                {
                    // The dialog's callback may be unset, so it is invoked only when present, and
                    // the branch returns Unit either way.
                    Function0 action = ((YunLeftDiUIDialog) source).actionCallback;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Default branch for any kind other than 0 to 5: the target must be a Context, and
                // the created client is the return value.
                return PopPostComment.createOssClient((Context) source);
        }
    }
}
