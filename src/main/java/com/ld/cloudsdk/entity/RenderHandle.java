package com.ld.cloudsdk.entity;

/**
 * Native handle of a player view's renderer, handed from the view to Device.nativeRealPlay.
 */
public class RenderHandle {
    public long handle;

    public RenderHandle() {
    }

    public RenderHandle(long handle) {
        this.handle = handle;
    }
}
