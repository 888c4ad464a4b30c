/*
 * Shared FIFO of Runnables. Producers call enqueue, and TaskWorker repeatedly calls dequeue, which
 * blocks until a task arrives. getInstance lazily creates one instance under the class lock,
 * although the public constructor and field also allow other instances.
 */
package app.track2;

import java.util.concurrent.LinkedBlockingQueue;

import logging.Logger2;

public final class TaskQueue {

    public static TaskQueue instance;

    /**
     * 阻塞队列
     */
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public TaskQueue() {
    }
    //Singleton
    public static synchronized TaskQueue getInstance() {
        try {
            if (instance == null) {
                instance = new TaskQueue();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return instance;
    }

    /**
     * 入列
     *
     * @param command Runnable
     */
    public final void enqueue(Runnable command) {
        try {
            // The LinkedBlockingQueue is unbounded, so put does not wait for space. If it is
            // interrupted, the task is dropped and the exception logged.
            queue.put(command);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * 出列
     *
     * @return Runnable
     */
    Runnable dequeue() {
        try {
            // Blocks until a task is available. If interrupted, it logs the exception and returns
            // null.
            return queue.take();
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

}
