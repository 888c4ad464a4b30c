/*
 * Response type bound to service 8, command "2", with nothing added to TalkResponse.
 */
package com.qiyukf;

@CommandMapping(service = 8, command = "2")
public class StatusCommand extends TalkResponse {

}
