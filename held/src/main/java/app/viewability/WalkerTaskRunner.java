/*
 * Wraps the JsonHolder in walker.f in a new d_2 task and appends it to that holder's c_2 queue. A
 * task is started only when queue.c is empty, so a task added while one is set waits in the deque.
 */
package app.viewability;

import com.iab.omid.library.unity3d.walking.TreeWalker;
import com.iab.omid.library.unity3d.walking.async.b_2;
import com.iab.omid.library.unity3d.walking.async.c_2;
import com.iab.omid.library.unity3d.walking.async.d_2;

import java.util.ArrayDeque;

public final class WalkerTaskRunner implements Runnable {
    public final TreeWalker walker;

    public WalkerTaskRunner(TreeWalker walker) {
        this.walker = walker;
    }

    @Override
    public final void run() {
        JsonHolder holder = this.walker.f;
        d_2 task = new d_2(holder);
        c_2 queue = holder.queue;
        task.a = queue;
        ArrayDeque arrayDeque = queue.b;
        arrayDeque.add(task);
        // queue.c holds the task that was last polled and started. When it is null, the oldest
        // waiting task is polled and started on queue.a; if the deque was empty before the add,
        // that is the task just added.
        if (queue.c == null) {
            b_2 next = (b_2) arrayDeque.poll();
            queue.c = next;
            if (next != null) {
                next.executeOnExecutor(queue.a);
            }
        }
    }
}
