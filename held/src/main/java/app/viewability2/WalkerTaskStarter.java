/*
 * Builds a new task around the walker's payload holder and appends it to the owner's pending
 * deque. If the owner has no current task, it takes the head of the deque and runs it on the
 * owner's executor.
 */
package app.viewability2;

import com.iab.omid.library.bigosg.walking.TreeWalker;
import com.iab.omid.library.bigosg.walking.a$c;
import com.iab.omid.library.bigosg.walking.a$d;

import java.util.ArrayDeque;

public final class WalkerTaskStarter implements Runnable {
    public final TreeWalker walker;

    public WalkerTaskStarter(TreeWalker walker) {
        this.walker = walker;
    }

    @Override
    public final void run() {
        final WalkerPayloadHolder payload = walker.e;
        a$c owner = payload.owner;
        com.iab.omid.library.bigosg.walking.a.b_2 task = new a$d(payload);
        task.a = owner;
        ArrayDeque<com.iab.omid.library.bigosg.walking.a.b_2> pending = owner.b;
        pending.add(task);
        // Start the next queued task only when nothing is running yet
        if (owner.c == null) {
            com.iab.omid.library.bigosg.walking.a.b_2 next = pending.poll();
            // The polled task is recorded as current before it runs, so a later run() only queues
            // its task and does not start a second one.
            owner.c = next;
            if (next != null) {
                next.executeOnExecutor(owner.a);
            }
        }
    }
}
