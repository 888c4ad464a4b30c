// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// makes the SDK's worker threads.
package com.qiyukf;

public final class ThreadUtils4 {
    public static Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
