package com.ld.cloudsdk.gl;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The thread all GL calls of a GLRender run on; started when created, ended by quit.
 */
public class GLThread extends HandlerThread {
    private final Handler handler;

    public GLThread() {
        super("GLThread");
        start();
        handler = new Handler(getLooper());
    }

    public Handler getHandler() {
        return handler;
    }
}
