/*
 * Maps service 8 commands "3#1" and "102#1" to the CommonResponse decoding, with nothing added.
 */
package com.qiyukf;

@ResponseMapping(
        service = 8,
        command = {"3#1", "102#1"}
)
public class FriendEventRegistration extends CommonResponse {
}
