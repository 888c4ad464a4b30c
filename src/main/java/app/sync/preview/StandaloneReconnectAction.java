/*
 * Counts 9001 errors on an active standalone preview and shows the reconnect toast only on every
 * fourth one, as long as reconnect notices are not muted.
 */
package app.sync.preview;

import com.blankj.utilcode.util.ToastUtils;
import com.ld.common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StandaloneReconnectAction implements Function0 {
    public final StandaloneSyncPreview preview;
    public final long errorCode;

    public StandaloneReconnectAction(StandaloneSyncPreview preview, long errorCode) {
        this.preview = preview;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        StandaloneSyncPreview preview = this.preview;
        // The reconnect toast is shown only after several consecutive 9001 errors
        if (preview.isActive() && !preview.reconnectNoticeMuted && errorCode == 9001L) {
            int count = preview.reconnectErrorCount;
            // Worked example: starting from 0, the first three 9001 errors raise the count to 1, 2
            // and 3 silently; the fourth finds 3, resets it to 0 and shows the toast.
            if (count < 3) {
                count++;
                preview.reconnectErrorCount = count;
                return Unit.INSTANCE;
            }
            preview.reconnectErrorCount = 0;
            ToastUtils.showShort(R.string.yun_device_reconnect);
            return Unit.INSTANCE;
        }
        // Other error codes, a muted preview or an inactive one leave the counter unchanged and
        // show nothing.
        return Unit.INSTANCE;
    }
}
