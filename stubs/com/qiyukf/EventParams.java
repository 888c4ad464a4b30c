// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// what a parser factory makes from its input.
package com.qiyukf;

public class EventParams {
}
