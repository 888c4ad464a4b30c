package com.liulishuo.filedownloader;

/**
 * Download listener under the R8 name that the held update worker extends.
 *
 * Written from its subclasses: UpdateWorker.DownloadProgressListener overrides {@code c()} (marks
 * the update BLOCKED) and {@code d()} (marks it RUNNING), ResumeDownloadCallback overrides
 * {@code a()} (done), {@code b(e)} (failed), {@code e(soFar, total)} (progress) and
 * {@code f(task, e, retryingTimes, soFar)} (the downloader retries). Each FileDownloadListener
 * callback is forwarded to the short form without the task where the subclasses don't need it.
 */
public abstract class g_2 extends FileDownloadListener {

    /** The download finished. */
    public abstract void a();

    /** The download failed with the given error. */
    public abstract void b(Throwable e);

    /** The download was paused (e.g. by the worker being cancelled). */
    public abstract void c();

    /** The download is queued and about to start. */
    public abstract void d();

    /** soFarBytes of totalBytes are written. */
    public abstract void e(int soFarBytes, int totalBytes);

    /** The downloader retries the task after ex; retryingTimes counts the attempts. */
    public abstract void f(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes);

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        d();
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        e(soFarBytes, totalBytes);
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        f(task, ex, retryingTimes, soFarBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        a();
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        c();
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        b(e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
