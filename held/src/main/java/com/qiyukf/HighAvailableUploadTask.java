/*
 * Upload task that is driven by the high-availability manager rather than by run, which does
 * nothing. It holds the file parameter, the completion callback and a task id. abort asks the
 * manager to stop this task when it is initialised, logs either way, and then reports completion
 * to the callback.
 */
package com.qiyukf;

public class HighAvailableUploadTask extends UploadTask {

    private TaskCallback2<Object> uploadCallback;
    /**
     * Stays 0 until setTaskId is called.
     */
    private long taskId = 0L;
    private Object fileParam;

    public HighAvailableUploadTask(Object fileParam, TaskCallback2<Object> uploadCallback) {
        super(null, null);
        this.fileParam = fileParam;
        this.uploadCallback = uploadCallback;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTaskId() {
        return taskId;
    }

    @Override
    public String toString() {
        return "HighAvailableUploadTask{" +
                "uploadCallback=" + uploadCallback +
                ", taskId=" + taskId +
                ", fileParam=" + fileParam +
                '}';
    }

    @Override
    public void abort() {
        DeviceSelectViewModel2 manager = HighAvailableProvider.getManager();
        if (!manager.isInitialized()) {
            Logger2.info("HighAvailableManagerInterface", "FCS_UPLOAD cancelUpload  highavailable is not init ");
        } else {
            Logger2.info("HighAvailableManagerInterface", "FCS_UPLOAD cancelUpload stopUpload");
            manager.stopUpload(this);
        }
        // The callback runs with fileParam on every abort, including when the manager is not
        // initialised and nothing was stopped.
        TaskCallback2<Object> callback = uploadCallback;
        if (callback != null) {
            callback.onComplete(fileParam);
        }
    }

    @Override
    public void run() {
    }
}
