/*
 * Runs one of three posted actions chosen by kind, and kind 2 or any other value reaches the
 * web-client branch.
 */
package app.dispatch;

import android.webkit.WebView;

import com.applovin.impl.br;
import com.ld.obdeza.bean.MenuBean;
import com.ld.obdeza.pop.PopMenu;
import com.vungle.ads.internal.ui.VungleWebClient;

import java.lang.ref.WeakReference;

public final class DelayedActionDispatcher implements Runnable {

    public final int kind;
    public final Object target;
    public final Object extra;

    public DelayedActionDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Here the menu item is the target and the popup is the extra, swapped relative to
                // the other branches, so a caller must build the instance in that order.
                PopMenu.dispatchMenuAction((MenuBean) target, (PopMenu) extra);
                break;
            case 1:
                br.a((br) target, (WeakReference) extra);
                break;
            default:
                VungleWebClient.b((VungleWebClient) target, (WebView) extra);
                break;
        }
    }

}
