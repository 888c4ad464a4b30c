/*
 * Adapts a one-argument Kotlin callback to a reward-share result by unboxing the Integer it
 * receives and passing it, with the stored position and share view, to
 * PopWebActiveShare.onRewardShareResult.
 */
package adapt;

import com.ld.share.view.PopWebActiveShare;

import kotlin.jvm.functions.Function1;

public final class ActiveShareInvoker implements Function1 {
    public final int position;
    public final PopWebActiveShare share;

    public ActiveShareInvoker(int i, PopWebActiveShare popWebActiveShare) {
        this.share = popWebActiveShare;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any non-Integer argument throws ClassCastException, and null throws NullPointerException
        // on unboxing.
        int iIntValue = ((Integer) obj).intValue();
        return PopWebActiveShare.onRewardShareResult(this.share, this.position, iIntValue);
    }
}
