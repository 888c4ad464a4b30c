/*
 * Holds a native QUIC client behind a numeric handle. initialize logs its settings and creates the
 * native object with a QuicSink. connect, close, send and getQuicStats forward to native code only
 * while the handle is non-zero, and otherwise return -1, nothing or null. cleanUp destroys the
 * native object and zeroes the handle, and finalize calls cleanUp. A static block loads the JNI
 * library once, when the class loads, and records whether that worked; native methods cannot be
 * called if it failed.
 */
package com.qiyukf.nimlib.quic;

import com.qiyukf.Logger2;

public class QuicClient {

    private static final String TAG = "QuicClient";

    /**
     * Zero means no native object; every forwarding method checks it first.
     */
    private long nativeHandle = 0L;

    public boolean initialize(QuicSink sink, long waitingConnectTimeoutMills, long readWriteTimeoutMills,
                              int initialMaxDataLocal, int initialMaxStreamDataLocal, int initialMaxStreamDataRemote
    ) {
        StringBuilder b = new StringBuilder()
                .append("initialize ")
                .append(waitingConnectTimeoutMills).append(" ")
                .append(readWriteTimeoutMills).append(" ")
                .append(initialMaxDataLocal).append(" ")
                .append(initialMaxStreamDataLocal).append(" ")
                .append(initialMaxStreamDataRemote)
                ;
        Logger2.info(TAG, b.toString());

        nativeHandle = nativeCreate(sink, waitingConnectTimeoutMills, readWriteTimeoutMills,
                initialMaxDataLocal, initialMaxStreamDataLocal, initialMaxStreamDataRemote);
        // Succeeds only when native creation returned a non-zero handle.
        return nativeHandle != 0;
    }

    public void cleanUp() {
        if (nativeHandle != 0) {
            nativeDestroy(nativeHandle);
            // Zeroed so later calls become no-ops and a second cleanUp does not destroy the native
            // object twice.
            nativeHandle = 0;
        }
    }

    public int connect(String host, byte[] token) {
        if (nativeHandle == 0) {
            // Returns -1 without a handle; otherwise the native result is passed back unchanged.
            return -1;
        }
        return nativeConnect(nativeHandle, host, token);
    }

    public void close(int errorCode) {
        if (nativeHandle == 0) {
            return;
        }
        nativeClose(nativeHandle, errorCode);
    }

    public void send(int streamId, byte[] data) {
        if (nativeHandle == 0) {
            return;
        }
        nativeSend(nativeHandle, streamId, data);
    }

    public QuicStats getQuicStats() {
        if (nativeHandle == 0) {
            // Returns null without a handle, so callers must check before reading stats.
            return null;
        }
        return nativeGetQuicStats(nativeHandle);
    }

    private native long nativeCreate(QuicSink sink, long waitingConnectTimeoutMills, long readWriteTimeoutMills,
                    int initialMaxDataLocal, int initialMaxStreamDataLocal, int initialMaxStreamDataRemote);

    private native void nativeDestroy(long handle);

    private native int nativeConnect(long handle, String host, byte[] token);

    private native void nativeClose(long handle, int errorCode);

    private native void nativeSend(long handle, int streamId, byte[] data);

    private native QuicStats nativeGetQuicStats(long handle);

    private static boolean libraryLoaded = false;

    static {
        try {
            System.loadLibrary("quicclient-jni");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
        }
    }

    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // The native object is released even if the owner never called cleanUp.
            cleanUp();
        } finally {
            super.finalize();
        }
    }
}
