/*
 * One adapter object implementing five callback interfaces, each of which treats callBack as a
 * different receiver. Only accept() reads selector, so an instance works only through the
 * interface whose receiver type matches callBack. onLoadMore drives paging for the batch-phone
 * list: it either requests the next page or ends load-more.
 */
package app.dispatch;

import android.view.View;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.listener.OnItemClickListener;
import com.ld.base.rvadapter.listener.OnLoadMoreListener;
import com.ld.common.listener.SmileCallback;
import com.ld.obdeza.activity.BathPhoneActivity;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.pop.PopLeftDialog;
import com.ld.obdeza.service.HWFactory;
import com.vungle.ads.BannerView;
import com.vungle.ads.internal.ImpressionTracker;
import com.vungle.ads.internal.platform.AndroidPlatform;

import io.reactivex.functions.Consumer;

public final class ListenerDispatcher implements ImpressionTracker.ImpressionListener, OnLoadMoreListener, OnItemClickListener, OnSuccessListener, Consumer {

    public final int selector;

    public final Object callBack;

    public ListenerDispatcher(Object callback, int selector) {
        this.callBack = callback; this.selector = selector;
    }


    @Override
    public void onImpression(View view) {
        BannerView.a((BannerView) this.callBack,view);
    }

    @Override
    public void onLoadMore() {
        BathPhoneActivity activity = (BathPhoneActivity) this.callBack;
        // Example: with pageSize 20 and page 2, 40 loaded items advance to page 3 and fetch it,
        // while 35 items fall through to loadMoreEnd(true).
        int size = activity.getAdapter().getData().size();
        int page = activity.getPageNum();
        int pageSize = activity.getPageSize();
        // Only a completely filled page can have a next one
        if (size == page * pageSize) {
            activity.setPageNum(page + 1);
            // The page number is read back after it is set, so the fetch asks for page + 1.
            activity.getMViewModel().fetchDevices(pageSize, activity.getPageNum(), activity.getPageId());
            return;
        }
        activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PopLeftDialog.onDeviceItemClick((PopLeftDialog) this.callBack, adapter, view, position);
    }

    @Override
    public void onSuccess(Object arg) {
        AndroidPlatform.b((AndroidPlatform) this.callBack, (AppSetIdInfo) arg);
    }

    @Override
    public void accept(Object p1) {
        switch (selector) {
            // Selector 1 treats the item as a screen-capture error; every other selector, 0
            // included, sends it to the home fragment.
            case 1:
                HWFactory.onScreenCapError((SmileCallback) this.callBack, (Throwable) p1);
                break;
            default:
                HomeFragment.onBatchRestartEvent((HomeFragment) this.callBack, p1);
                break;
        }
    }
}
