/*
 * A handle that can cancel its work and expose its DnsStrategy task.
 */
package com.qiyukf;

public interface TaskHandle {

    void cancel();

    DnsStrategy getTask();
}
