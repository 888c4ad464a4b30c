/*
 * Returns, for a stored context, either the mine page's service adapter (type 0) or what
 * ListAnnouncementView.computeDp8 gives for it (any other type), computed anew on each invoke.
 */
package app.callbacks;

import android.content.Context;

import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.view.ListAnnouncementView;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    public final int type;
    public final Context context;

    public ContextSupplier(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return MineFragment.createServiceAdapter(context);
            default:
                return ListAnnouncementView.computeDp8(context);
        }
    }
}
