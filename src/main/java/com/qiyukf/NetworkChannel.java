/*
 * Channel contract that lets a caller open the channel, connect it to a socket address, write
 * buffers with a context and ask whether it is open.
 */
package com.qiyukf;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

public interface NetworkChannel {
    void open() throws Exception;

    void writeBuffer(ByteBuffer buffer, n5_2 context);

    boolean connect(SocketAddress socketAddress) throws Exception;

    boolean isOpen();
}
