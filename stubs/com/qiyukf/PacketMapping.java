// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// marks a packet class with the service and command it answers.
package com.qiyukf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PacketMapping {
    int service();

    String[] command();
}
