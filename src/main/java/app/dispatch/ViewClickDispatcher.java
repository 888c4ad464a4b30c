/*
 * Routes clicks to one of nine screen or popup actions chosen by the stored selector. Selectors 0
 * to 3 forward the target and view to static handlers. The rest act on the target directly by
 * dismissing, finishing, going back or opening another flow. Every case casts the target, so the
 * selector and the target's type must be paired at construction.
 */
package app.dispatch;

import android.view.View;

import app.base.BaseActivity2;
import app.device2.RenewOrderFlow;
import app.sync.preview.StandaloneSyncPreview;
import app.log.ServiceLocator;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.arch.base.android.BaseDialogFragment;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.mine.activity.AboutLdActivity;
import com.ld.share.view.PopWebActiveShare;
import com.ld.share2.LDNormalVerifyFragment;
import com.ld.obdeza.activity.IpProxyRenewActivity;
import com.ld.obdeza.activity.RenewActivity;
import com.ld.obdeza.dialog.NewbieGuideDialog;
import com.ld.obdeza.pop.PopOnlyConfirm;
import com.ld.obdeza.pop.PopSortFilter;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Each instance stores its target and a selector, and {@link #onClick} branches on the selector.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;

    public final int kind;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopOnlyConfirm.onConfirmClick((PopOnlyConfirm) target, view);
                break;
            case 1:
                PopSortFilter.handleSortDescClick((PopSortFilter) target, view);
                break;
            case 2:
                LDNormalVerifyFragment.onCancelClick((LDNormalVerifyFragment) target, view);
                break;
            case 3:
                PopWebActiveShare.handleClick((PopWebActiveShare) target, view);
                break;
            case 4:
                StandaloneSyncPreview standaloneSyncPreview = (StandaloneSyncPreview) target;
                standaloneSyncPreview.dismissPreview();
                break;
            case 5:
                // 跳转
                BaseActivity2 ipProxyRenewActivity = (IpProxyRenewActivity) target;
                int zero = IpProxyRenewActivity.ZERO;
                // This call dereferences the activity, so a null target throws here before the
                // purchase flow is launched.
                ipProxyRenewActivity.getClass();
                LauncherArouterHelper.launchIpProxyPurchase();
                ipProxyRenewActivity.finish();
                break;
            case 6:
                // 跳转
                RenewActivity renewActivity = (RenewActivity) target;
                int defaultCode = RenewActivity.DEFAULT_CODE;
                boolean hasOrder = RenewOrderFlow.hasOrder;
                // Reporting the view is wrapped so that any throwable from it is caught and
                // discarded, and the contact step still runs afterwards.
                try {
                    kotlin.Result.Companion companion = Result.Companion;
                    RenewOrderFlow.reportDeviceView("customer_service");
                    Object result = Unit.INSTANCE;
                } catch (Throwable e) {
                    Result.Companion companion2 = Result.Companion;
                    Object failure = ResultKt.createFailure(e);
                }
                // Opens customer contact from this activity with the source tag renew.
                ServiceLocator.getConfigServer().contactService(renewActivity, "renew");
                break;
            case 7:
                // 关闭弹窗
                BaseDialogFragment newbieGuideDialog = (NewbieGuideDialog) target;
                int defaultValue = NewbieGuideDialog.DEFAULT_VALUE;
                newbieGuideDialog.dismissSafely();
                break;
            // Selector 8 and any other unmatched value treat the click as a back press on the
            // about screen.
            default:
                BaseActivity aboutLdActivity = (AboutLdActivity) target;
                int defaultFlag = AboutLdActivity.INITIAL_COUNT;
                aboutLdActivity.onBackPressed();
                break;
        }
    }
}
