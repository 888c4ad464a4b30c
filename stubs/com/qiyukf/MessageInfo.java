// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a message a filter is asked about.
package com.qiyukf;

public class MessageInfo {
}
