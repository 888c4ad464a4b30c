// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the options a published event is delivered with.
package com.qiyukf;

public class SubscriptionParams {
}
