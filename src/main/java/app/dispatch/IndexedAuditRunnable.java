/*
 * Defers one of five calls as a Runnable. The first four pass target and arg to static handlers.
 * The default drains slow calls from a call registry and reports each one, plus a summary line, as
 * strings through the callback.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.calltrace.CallRecord;
import app.calltrace.CallRegistry;

import com.facebook.appevents.UserDataStore$Internal;
import kotlin.jvm.functions.Function1;
import com.ld.obdeza.pop.PopGroup;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedAuditRunnable implements Runnable {
    public final Object target;
    public final Object arg;

    public final int kind;

    public IndexedAuditRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopGroup.showGuideOnItem((PopGroup) target, (RecyclerView) arg);
                break;
            case 1:
                com.applovin.impl.q1$a_2.f((com.applovin.impl.q1$a_2) target, (String) arg);
                break;
            case 2:
                UserDataStore$Internal.b((String) target, (String) arg);
                break;
            case 3:
                BaseAd.a((BaseAd) target, (VungleError) arg);
                break;
            default:
                // reports long-running calls and a summary; any failure is ignored
                CallRegistry callRegistry = (CallRegistry) target;
                Function1 webBindingFunction = (Function1) arg;
                try {
                    // The drain returns a pair: the list of long-running records and how many
                    // records were evicted since the previous audit.
                    Pair longRunningSnapshot = callRegistry.drainSlowCalls();
                    List longRunning = (List) longRunningSnapshot.component1();
                    int evictedSinceLastAudit = ((Number) longRunningSnapshot.component2()).intValue();
                    for (CallRecord callRecord : (List<CallRecord>) longRunning) {
                        // Each record is described with its current elapsed time and the tag
                        // auditLongRunning, and the callback gets one string per record.
                        webBindingFunction.invoke(callRecord.describe(callRecord.elapsedMillis(), "auditLongRunning"));
                    }
                    // The summary is skipped only when nothing was slow and nothing was evicted.
                    // For example, 0 slow records with 3 evictions still produces one summary with
                    // longRunning=0 evictedSinceLastRound=3.
                    if (!((Collection) longRunning).isEmpty() || evictedSinceLastAudit > 0) {
                        int longRunningCount = longRunning.size();
                        int registrySize;
                        // The registry size is read while holding the registry's lock, so the
                        // count is taken while no other holder of that lock is changing the
                        // records.
                        synchronized (callRegistry.getLock()) {
                            registrySize = callRegistry.getRecords().size();
                        }
                        webBindingFunction.invoke(
                                "event=auditSummary longRunning=" + longRunningCount + " registrySize=" + registrySize + " evictedSinceLastRound=" + evictedSinceLastAudit);
                        break;
                    } else {
                        break;
                    }
                } catch (Throwable unused) {
                    return;
                }
        }
    }
}
