/*
 * Binds command "1" of service 100 to a response type that adds nothing to TalkResponse.
 */
package com.qiyukf;

@ResponseCommand(command = "1", service = 100)
public class DefaultCommand extends TalkResponse {
}
