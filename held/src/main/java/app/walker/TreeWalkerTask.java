/*
 * Runnable that builds a d_2 task from the tree walker's result holder and queues it on the
 * holder's async runner. If nothing is running, it also starts the queue.
 */
package app.walker;

import com.iab.omid.library.vungle.walking.TreeWalker;
import com.iab.omid.library.vungle.walking.async.b_2;
import com.iab.omid.library.vungle.walking.async.c_2;
import com.iab.omid.library.vungle.walking.async.d_2;

import java.util.ArrayDeque;

public final class TreeWalkerTask implements Runnable {
    public final TreeWalker treeWalker;

    public TreeWalkerTask(TreeWalker treeWalker) {
        this.treeWalker = treeWalker;
    }

    @Override
    public final void run() {
        WalkResultHolder resultHolder = this.treeWalker.f;
        d_2 queryTask = new d_2(resultHolder);

        // Get async runner from holder
        c_2 asyncRunner = resultHolder.processor;
        // The task is linked to the same runner before it is queued.
        queryTask.a = asyncRunner;

        ArrayDeque<b_2> taskQueue = asyncRunner.b;
        taskQueue.add(queryTask);

        // Trigger queue run if not already running
        if (asyncRunner.c == null) {
            b_2 queuedTask = taskQueue.poll();
            asyncRunner.c = queuedTask;
            if (queuedTask != null) {
                queuedTask.executeOnExecutor(asyncRunner.a);
            }
        }
    }
}
