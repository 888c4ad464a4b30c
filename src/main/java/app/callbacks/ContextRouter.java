/*
 * Defers one of two context-based actions behind Function0. Type 0 builds the mine page's loading
 * popup from the context and a MineFragment argument; any other type starts the camera on the
 * control activity.
 */
package app.callbacks;

import android.content.Context;

import com.ld.cloudsdk.entity.CameraStart;
import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.activity.ObdeZaControlActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextRouter implements Function0 {
    public final int type;
    public final Context context;
    /**
     * Untyped second argument; its class depends on type: a MineFragment for 0, a CameraStart
     * otherwise.
     */
    public final Object arg;

    public ContextRouter(Context context, Object arg, int type) {
        this.type = type;
        this.context = context;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object arg = this.arg;
        Context context = this.context;
        switch (type) {
            case 0:
                // The popup comes back as invoke's result for the caller to use.
                return MineFragment.createLoadingPopup(context, (MineFragment) arg);
            // Every type other than 0 requires the context to be a ObdeZaControlActivity and arg
            // a CameraStart.
            default:
                {
                    ObdeZaControlActivity obdeZaControlActivity = (ObdeZaControlActivity) context;
                    CameraStart cameraStart = (CameraStart) arg;
                    obdeZaControlActivity.startCamera(cameraStart);
                    return Unit.INSTANCE;
                }
        }
    }
}
