/*
 * Entry point for the native SDK; loading the class loads the native library. init prepares native
 * state, sets the log level, then starts the process-priority and network managers and runs the
 * OES check. Cleanup destroys the managers and then releases native state. Clients are created
 * through createCLient, while ping and log calls go straight to native code.
 */
package com.ld.cloudsdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.callback.PingCallback;
import com.ld.cloudsdk.entity.ClientParam;
import com.ld.cloudsdk.entity.SdkLogLevel;
import com.ld.cloudsdk.network.NetworkStatusManager;
import com.ld.cloudsdk.process.ProcessPriorityManager;
import com.ld.cloudsdk.system.SystemProperties;

public class ClientAPI {
    private static final String TAG = "cloudsdk";

    static {
        // Every native method here, and each Logger call through nativeWriteLog, depends on this
        // load having run.
        System.loadLibrary(TAG);
    }

    public static long init(Application context, @NonNull String dataPath, SdkLogLevel logLevel) {
        long ret = ClientAPI.nativeInit(dataPath);
        // A non-zero code from either native step returns at once, before any manager is started.
        if (0 != ret) {
            return ret;
        }

        ret = ClientAPI.nativeSetLogLevel(logLevel.value);
        if (0 != ret) {
            return ret;
        }

        Logger.info(TAG, "**************************************************************");
        Logger.info(TAG, "cloudsdk version:2.1.16.110");
        Logger.info(TAG, "**************************************************************");

        ProcessPriorityManager.getInstance().init(context);
        NetworkStatusManager.getInstance().init(context);

        SystemProperties.getInstance().checkSupportOES(context);

        // ret is 0 here, since both earlier checks passed.
        return ret;
    }

    private static native int nativeInit(@NonNull String dataPath);

    public static void Cleanup() {
        // The managers are destroyed in reverse order of their init, before native cleanup.
        NetworkStatusManager.getInstance().destroy();
        ProcessPriorityManager.getInstance().destroy();
        nativeCleanup();
    }

    private static native void nativeCleanup();

    private static native int nativeSetLogLevel(int logLevel);

    public static native int nativeWriteLog(String tag, int logLevel, String content);

    public static Client createCLient(ClientParam clientParam) {
        return new Client(clientParam);
    }

    public static native long nativeStartPing(@NonNull String ipaddr, short port, long timeout, long count, PingCallback callback);

    public static native void nativeStopPing(long pingID);
}
