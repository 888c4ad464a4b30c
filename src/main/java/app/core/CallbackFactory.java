/*
 * One Function0 class that serves several lazy callbacks, chosen by a selector fixed at
 * construction: 0 creates the ApiMineService API, 1 returns a new empty ObservableValue, 2 reads
 * the page cache's last prune time, and any other value logs an error and returns Unit.
 */
package app.core;

import app.api.ServiceFactory;
import app.cache.PageCacheKeys;
import app.cache.TimedLruCache;
import app.log.ServiceLocator;
import app.observable.ObservableValue;

import com.ld.message.detail.MessageDetailsActivity;
import com.ld.mine.api.ApiMineService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackFactory implements Function0 {
    public final int selector;

    public CallbackFactory(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                Object objCreateService = ServiceFactory.getDefault().createService(ApiMineService.class);
                return (ApiMineService) objCreateService;
            case 1:
                return new ObservableValue<>();
            case 2:
                TimedLruCache timedLruCache = PageCacheKeys.cache;
                // Holding the cache's lock keeps this read from overlapping any other block
                // synchronized on that lock.
                synchronized (timedLruCache.lock) {
                    return Long.valueOf(timedLruCache.lastPruneMs);
                }
            default:
                int i = MessageDetailsActivity.PLACEHOLDER;
                ServiceLocator.logErrorMessage("launch app msg other handle invoke!");
                return Unit.INSTANCE;
        }
    }
}
