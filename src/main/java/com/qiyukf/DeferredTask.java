/*
 * A Runnable that, when run, calls update on the UnicornCore singleton.
 */
package com.qiyukf;

import com.qiyukf.unicorn.UnicornCore;

class DeferredTask implements Runnable {
    public DeferredTask(final SessionAccountManager manager) {
    }

    @Override
    public void run() {
        UnicornCore.getInstance().update();
    }
}
