/*
 * Runnable whose run only calls PopEvaluate.noOp, passing nothing in.
 */
package app.actions;

import com.brireria.cloudphonenet.ui.pop.PopEvaluate;

public final class EvaluateDismissTask implements Runnable {
    @Override
    public final void run() {
        PopEvaluate.noOp();
    }
}
