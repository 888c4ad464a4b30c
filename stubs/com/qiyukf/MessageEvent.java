// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// an event a filter is asked about.
package com.qiyukf;

public class MessageEvent {
}
