/*
 * Defers a one-object action as a Runnable. Selectors 0 to 5 pass the stored target to a static
 * handler, and any other value makes the stored MainActivity load its startup data. The target
 * must already have the type the selector expects, because the cast happens only when run
 * executes.
 */
package app.dispatch;

import com.facebook.bolts.Task$Companion$Internal;
import com.facebook.bolts.TaskCompletionSource;
import com.ld.smile.util.LDUtilKt;
import com.ld.welfare.pop.PopWelFailed;
import com.ld.obdeza.pop.SyncConfirmPopup;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.qiyukf.tb_2;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;

import kotlin.jvm.functions.Function0;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedTaskRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public IndexedTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SyncConfirmPopup.invokeCancel((SyncConfirmPopup) target);
                break;
            case 1:
                Task$Companion$Internal.f((TaskCompletionSource) target);
                break;
            case 2:
                // Here the target is itself a Kotlin Function0, and it goes to
                // LDUtilKt.invokeBlock.
                LDUtilKt.invokeBlock((Function0) target);
                break;
            case 3:
                tb_2.m((tb_2) target);
                break;
            case 4:
                BannerAd$adPlayCallback$1.e((BannerAd) target);
                break;
            case 5:
                PopWelFailed.onRightClick((PopWelFailed) target);
                break;
            // Selector 6 and any other unmatched value reach this branch.
            default:
                MainActivity mainActivity = (MainActivity) target;
                int i = MainActivity.INITIAL_INDEX;
                mainActivity.loadStartupData();
                break;
        }
    }
}
