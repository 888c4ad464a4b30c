// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a request to the SDK's server.
package com.qiyukf;

public class ProtocolRequest {
}
