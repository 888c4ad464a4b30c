/*
 * Declares a connection listener that also binds messages to a channel context and connects to a
 * socket address.
 */
package com.qiyukf;

import java.net.SocketAddress;

public interface ConnectHandler extends ConnectionListener {

    void setListener(ChannelHandlerContext context);

    void bind(Object message, ChannelHandlerContext context);

    boolean connect(SocketAddress address) throws Exception;
}
