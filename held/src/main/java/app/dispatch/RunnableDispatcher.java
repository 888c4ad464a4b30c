/*
 * Runs one of four single-object actions picked by kind: an error toast, a bind call, a transport
 * step, or closing the bind screen for any kind above 2 or below 0.
 */
package app.dispatch;

import android.content.Context;
import android.widget.Toast;

import app.base.BaseActivity2;
import com.google.firebase.perf.transport.TransportManager;
import com.ld.common.R$string;
import com.ld.obdeza.activity.IpProxyBatchBindActivity;
import com.ld.obdeza.pop.PopIpProxyBatch;

public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * As in the other single-target dispatchers, the target comes before the kind.
     */
    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // An activity is itself a Context, so it both supplies the string and hosts
                    // the toast; a duration of 0 is Toast.LENGTH_SHORT.
                    Context context = (BaseActivity2) target;
                    Toast.makeText(context, context.getString(R$string.webp_fail), 0).show();
                    break;
                }
            case 1:
                PopIpProxyBatch.invokeBind((PopIpProxyBatch) target);
                break;
            case 2:
                TransportManager.a((TransportManager) target);
                break;
            default:
                {
                    BaseActivity2 activity = (IpProxyBatchBindActivity) target;
                    activity.finish();
                    break;
                }
        }
    }

}
