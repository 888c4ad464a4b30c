/*
 * Four callbacks for a task, each given the task's info object: completion, error with code and
 * message, progress as done and total, and a message.
 */
package com.qiyukf;

public interface TaskCallback2<T> {
    void onComplete(T info);

    void onError(T info, int code, String msg);

    void onProgress(T info, long done, long total);

    void onMessage(T info, String msg);
}
