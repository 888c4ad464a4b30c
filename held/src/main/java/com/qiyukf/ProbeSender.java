/*
 * Wraps each login event in a WebSocketScheduledTask and submits it to one controller owned by
 * this object. flush shuts that controller down.
 */
package com.qiyukf;

import com.qiyukf.nimlib.push.websocketprobe.WebSocketScheduledTask;

public class ProbeSender {

    private final WebSocketTaskController controller = new WebSocketTaskController();

    public void enqueueProbe(LoginEvent loginEvent) {
        controller.submitTask(new WebSocketScheduledTask(loginEvent));
    }

    public void flush() {
        controller.shutdown();
    }

}
