/*
 * Subclass of BaseSubscription that adds no members.
 */
package com.qiyukf;

public class MessageSubscription extends BaseSubscription {
}
