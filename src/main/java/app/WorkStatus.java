/*
 * A mutable status record for one work item. It starts with an empty tag, state ENQUEUED, no
 * failure and zero retries.
 */
package app;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WorkStatus {
    @NotNull
    public String tag = "";

    @NotNull
    public androidx.work.WorkInfo.State state = androidx.work.WorkInfo.State.ENQUEUED;

    @Nullable
    public Throwable failure = null;

    public int retryCount = 0;
}
