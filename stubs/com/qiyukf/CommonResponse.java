// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a received packet with nothing more to read.
package com.qiyukf;

public class CommonResponse extends Response2 {
}
