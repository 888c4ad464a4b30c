/*
 * Callback contract for reporting an error and receiving a ChainNode context.
 */
package com.qiyukf;

public interface ConnectionListener {
    void onError(Throwable error);
    void onContextReady(ChainNode context);
}
