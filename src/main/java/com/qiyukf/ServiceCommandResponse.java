/*
 * Response type bound to service 7, command "24", with no extra fields.
 */
package com.qiyukf;

@ResponseType(service = 7, command = "24")
public class ServiceCommandResponse extends ServiceCommandBase {
}
