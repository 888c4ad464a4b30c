/*
 * Defers a selection callback. Selector 0 reports a chosen proxy option to its PopSelectProxy, and
 * any other value makes PopLocation select its current item through a location picker binding.
 */
package app.dispatch;

import com.ld.common.ui.popup.PopLocation;
import com.ld.obdeza.pop.PopSelectProxy;

import app.binding.LocationPickerBinding;
import app.buy.price.ProxyOptionItem;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedSelectRunnable implements Runnable {
    public final Object target;
    public final Object arg;

    public final int kind;

    public IndexedSelectRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopSelectProxy.onProxySelected((PopSelectProxy) target, (ProxyOptionItem) arg);
                break;
            // Here target is the binding and arg is the PopLocation, so the handler's own class
            // instance comes second.
            default:
                PopLocation.selectCurrentItem((LocationPickerBinding) target, (PopLocation) arg);
                break;
        }
    }
}
