/*
 * Acts on an acknowledgement only while not connected, pairing it with its originating request to
 * acknowledge that request's channel.
 */
package com.qiyukf;

public class AckHandler extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 response) {
        if (!ConnectionManager.getInstance().isConnected()) {
            ChannelPacket request = (ChannelPacket) CommandDispatcher.getInstance().getPacket(response);
            ChannelResponse ack = (ChannelResponse) response;
            ChannelManager.getInstance().acknowledge(ack, request.getChannelId());
        }
    }

}
