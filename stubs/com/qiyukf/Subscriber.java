// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// one subscriber of an event channel.
package com.qiyukf;

public class Subscriber {
}
