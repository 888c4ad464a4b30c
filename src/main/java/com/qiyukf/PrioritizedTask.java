/*
 * Runnable wrapper ordered by priority, with a per-instance creation sequence as tiebreaker.
 */
package com.qiyukf;

public class PrioritizedTask implements Runnable {

    private static int counter = 0;

    private int priority;
    private Runnable task;
    /**
     * 用来解决相同priority时的顺序问题
     */
    private int sequence = counter++;

    public PrioritizedTask(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    /**
     * Higher priority sorts first; equal priorities fall back to creation order. For example,
     * priorities 5 and 3 give 3 - 5 = -2, so the first task comes first.
     */
    public static int compare(PrioritizedTask task1, PrioritizedTask task2) {
        if (task1.priority != task2.priority)
            return task2.priority - task1.priority;
        return task1.sequence - task2.sequence;
    }

    @Override
    public void run() {
        // A null task makes run do nothing.
        if (task != null)
            task.run();
    }
}
