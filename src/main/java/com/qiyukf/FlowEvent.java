/*
 * Declares no members, so implementing it only tags a type.
 */
package com.qiyukf;

public interface FlowEvent {
}
