/*
 * Maps service 8, command "23#2" onto ItemListResponse4 without adding any behaviour.
 */
package com.qiyukf;

@ResponseMapping(command = "23#2", service = 8)
public class ServiceNotifyCommand extends ItemListResponse4 {

}
