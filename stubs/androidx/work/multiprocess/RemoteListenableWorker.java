// Stand-in for androidx.work:work-multiprocess, written for this project from its callers.
// The work runs in the app's own process through the served work-runtime; the package/class arguments are kept but not used.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

/** A worker whose work is started by {@link #startRemoteWork()}. */
public abstract class RemoteListenableWorker extends ListenableWorker {
    /** Input-data key naming the package of the RemoteWorkerService to bind. */
    public static final String ARGUMENT_PACKAGE_NAME = "androidx.work.multiprocess.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME";
    /** Input-data key naming the class of the RemoteWorkerService to bind. */
    public static final String ARGUMENT_CLASS_NAME = "androidx.work.multiprocess.RemoteListenableWorker.ARGUMENT_CLASS_NAME";

    public RemoteListenableWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final ListenableFuture<Result> startWork() {
        return startRemoteWork();
    }

    @NonNull
    public abstract ListenableFuture<Result> startRemoteWork();
}
