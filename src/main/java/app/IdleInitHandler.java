/*
 * A one-shot idle task. When the main message queue first goes idle, it schedules the logged-in
 * user-info refresh on the main thread.
 */
package app;

import android.os.MessageQueue;

import com.brireria.cloudphonenet.LdApplication;
import com.ld.base.arch.base.android.BaseApplication;

import kotlin.Unit;

public final class IdleInitHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        boolean initFlag = LdApplication.initFlag;
        // 已登录时把客服用户信息同步到当前用户
        LdApplication.MainThread2.runOnMainThread(logged -> {
            // The instanceof check skips the refresh when the running application is not an
            // LdApplication.
            if (logged && BaseApplication.getInstance() instanceof LdApplication) {
                ((LdApplication) BaseApplication.getInstance()).updateUserInfoWithCallback(success -> Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        });
        // Returning false makes MessageQueue remove this handler after its first run, so it never
        // fires again.
        return false;
    }
}
