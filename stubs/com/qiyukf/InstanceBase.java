// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the base of a shared instance.
package com.qiyukf;

public class InstanceBase {
}
