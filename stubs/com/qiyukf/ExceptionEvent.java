// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// an exception event a filter judges.
package com.qiyukf;

public class ExceptionEvent {
}
