/*
 * Lets one object serve as four unrelated callbacks. Each method casts the single stored target to
 * the type that callback needs, so only the method matching the target's class may be called; the
 * others throw ClassCastException.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.ld.common.ui.SelectDialog;
import com.ld.mine.fragment.MineFragment;
import com.qiyukf.uikit.session.module.input.QuickEntryHelper;
import com.qiyukf.w6_2;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.sync.preview.StandaloneSyncPreview;

public final class CallbackAdapter implements Consumer, Continuation, w6_2.c_2, SelectDialog.SelectDialogDismissListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void a(List list) {
        // Hands the target and the list straight to QuickEntryHelper.a.
        QuickEntryHelper.a((QuickEntryHelper) this.target, list);
    }

    @Override
    public void accept(Object obj) {
        ((MineFragment) this.target).updateWalletTips(obj);
    }

    @Override
    public void dismiss() {
        ((StandaloneSyncPreview) this.target).callbackDialog = null;
    }

    @Override
    public Object then(Task task) {
        // The target must be a CountDownLatch for this continuation. Crashlytics' own
        // awaitEvenIfOnMainThread continuation (private in Utils): count down, no result.
        ((CountDownLatch) this.target).countDown();
        // The continuation's result is always null; only the latch count changes.
        return null;
    }
}
