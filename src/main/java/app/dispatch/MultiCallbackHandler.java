/*
 * A single object that can serve as any of six callback interfaces. Each interface method except
 * onItemClick ignores kind and casts target to its own type, so an instance only works through the
 * interface its target was chosen for. The Consumer path takes a balance API result and pushes the
 * balance into the pay server, the wallet LiveData and the asset manager. The item-click path uses
 * kind to choose between the left dialog's frame-rate list and the renew screen's package list. On
 * the renew screen it records the chosen package and, if that package was not already checked,
 * makes it the only checked entry.
 */
package app.dispatch;

import android.view.View;

import com.applovin.impl.hc_2;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager$TaskHandler$Internal;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.LoginFragment$Internal;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.listener.OnItemClickListener;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ObdeZaPriceBean;
import com.ld.network.entity.Result;
import com.ld.obdeza.activity.RenewActivity;
import com.ld.obdeza.adapter.Item2InnerReleaseAdapter;
import com.ld.obdeza.pop.PopLeftDialog;
import com.linecorp.linesdk.dialog.internal.GetTargetUserTask;
import com.linecorp.linesdk.dialog.internal.TargetListWithSearchView;

import app.http.ClientConfig;
import app.device2.RenewOrderFlow;
import app.globals.AppGlobals;
import app.log.ServiceLocator;
import app.wallet3.WalletViewModel2;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MultiCallbackHandler implements OnItemClickListener, hc_2.a_2,
    LoginClient.OnCompletedListener, GetTargetUserTask.NextAction,
    FileDownloadTask.Callback, Consumer {
    public final int kind;
    /**
     * Its class depends on the interface being called: a WalletViewModel2, a
     * TargetListWithSearchView, a LoginFragment, a List, or the screen when onItemClick is used.
     */
    public final Object target;

    public MultiCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        WalletViewModel2 viewModel = (WalletViewModel2) this.target;
        Result result = (Result) obj;
        // A failed, non-ok or empty result writes nothing to the wallet; only a code equal to the
        // settings value, with a dispatcher set, invokes the dispatcher with null and logs an
        // error.
        if (result == null || !result.isOk() || result.getData() == null) {
            ClientConfig settings = AppGlobals.settings;
            if (settings != null && result.code == settings.retryCount) {
                kotlin.jvm.functions.Function1 callback = settings.dispatcher;
                if (callback != null) {
                    callback.invoke(null);
                    ServiceLocator.logErrorMessage("legacy balance api not handle token invalid!");
                }
            }
        } else {
            if (result.getData() != null) {
                // The balance goes first to the pay server, then to the LiveData, then to the
                // asset manager's usable diamonds and transfer limit, so each consumer gets values
                // from the same response.
                ServiceLocator.getLdPayServer().updateAccountBalance(((ApiMyBalanceBean) result.getData()).convertMyBlance());
            }
            viewModel.balanceData.setValue((ApiMyBalanceBean) result.getData());
            ServiceLocator.getAssetManager().updateBalance(((ApiMyBalanceBean) result.getData()).getUsableDiamond());
            ServiceLocator.getAssetManager().updateTransferLimit(((ApiMyBalanceBean) result.getData()).getTransferLimitCent());
        }
    }

    @Override
    public void a(Object obj) {
        com.applovin.impl.r0$Internal.O((com.applovin.impl.s0_2.a_2) this.target, (com.applovin.impl.s0_2) obj);
    }

    @Override
    public void run(List list) {
        ((TargetListWithSearchView) this.target).addTargetUsers(list);
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        LoginFragment$Internal.b((LoginFragment) this.target, result);
    }

    @Override
    public void onComplete(File file) {
        ModelManager$TaskHandler$Internal.b((List) this.target, file);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 0:
                PopLeftDialog.onFpsItemClick(
                    (PopLeftDialog) this.target, adapter, view, position);
                break;
            default:
                RenewActivity activity = (RenewActivity) this.target;
                List currentData = activity.getPayAdapter().getData();
                // getOrNull returns null for a position outside the data, which ends the click
                // with no change.
                ObdeZaPriceBean item = (ObdeZaPriceBean) CollectionsKt.getOrNull(currentData, position);
                if (item != null) {
                    activity.setSelectedItem(item);
                    RenewOrderFlow.onRenewPackageSelected(
                        item, activity.getCardType(), activity.getPhoneCount(),
                        activity.getDeviceIds(), activity.getSelectedArea(),
                        RenewActivity.getOsVersion(activity.getCardType()));
                    // These steps run on every valid click, including a click on the package that
                    // is already checked.
                    activity.updateActionButtonText(true);
                    Item2InnerReleaseAdapter adapter2 = activity.getPriceAdapter();
                    if (adapter2 != null) {
                        adapter2.clearChecks();
                    }
                    if (!item.isCheck()) {
                        // Every entry must be cleared first because the item comes from this same
                        // data; if its check were set earlier, this loop would undo it.
                        Iterator iterator = currentData.iterator();
                        while (iterator.hasNext()) {
                            Object current = iterator.next();
                            // Only ObdeZaPriceBean entries in data are reset. Every element of
                            // normalPrices is cast to that type.
                            if (current instanceof ObdeZaPriceBean) {
                                ((ObdeZaPriceBean) current).setCheck(false);
                            }
                        }
                        Iterator iterator2 = activity.getNormalPrices().iterator();
                        while (iterator2.hasNext()) {
                            ((ObdeZaPriceBean) iterator2.next()).setCheck(false);
                        }
                        // Id and price are stored only after the reset, and the adapter redraws
                        // last, so the list shows the single new check.
                        activity.setSelectedPriceId(item.getId());
                        activity.setSelectedPrice(item.getPrice());
                        item.setCheck(true);
                        activity.getPayAdapter().notifyDataSetChanged();
                        item.getName();
                    }
                }
                break;
        }
    }
}
