/*
 * Read-only result that pairs a list of fetched messages with a reliability flag.
 */
package com.qiyukf.nimlib.sdk.msg.model;

import java.util.List;

public interface GetMessagesDynamicallyResult {

    List<IMMessage> getMessages();

    boolean isReliable();

}
