// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the received packet that several service commands share.
package com.qiyukf;

public class ServiceCommandBase extends Response2 {
}
