/*
 * An empty command message bound to service 8, command "111#-1".
 */
package com.qiyukf;

@ProtocolCommand(service = 8, command = "111#-1")
public class SessionCleanupRequest extends CommandMessage {
}
