/*
 * Timer task that, after its delay and unless it was cancelled, fails the pipeline's connect with
 * a ConnectException reading "connect timeout".
 */
package com.qiyukf;

import java.net.ConnectException;

class ConnectTimeoutTask extends TimerTask2 {

    final ChannelPipeline pipeline;

    public ConnectTimeoutTask(ChannelPipeline channelPipeline, long delay) {
        super(delay);
        this.pipeline = channelPipeline;
    }

    @Override // com.qiyukf.TimerTask2, java.lang.Runnable
    public void run() {
        if (!isCancelled()) {
            ChannelPipeline.onConnectFailed(this.pipeline, new ConnectException("connect timeout"));
        }
    }
}
