/*
 * Wraps the creation of an InetSocketAddress in a Callable, so the work can run on an executor.
 */
package com.qiyukf;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

class AddressResolveTask implements Callable {
    final String host;
    final int port;

    public AddressResolveTask(final String host, final int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public Object call() throws Exception {
        // The InetSocketAddress constructor tries to resolve the host name, so this may block. A
        // failed lookup gives an unresolved address rather than an exception.
        return new InetSocketAddress(this.host, this.port);
    }
}
