// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the base of an event subscription.
package com.qiyukf;

public class BaseSubscription {
}
