package app;

import android.os.MessageQueue;

import com.brireria.cloudphonenet.LdApplication;

public final class IdleInitHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        boolean initFlag = LdApplication.initFlag;
        LdApplication.MainThread2.runOnMainThread(new AddDeviceBinder(0));
        return false;
    }
}
