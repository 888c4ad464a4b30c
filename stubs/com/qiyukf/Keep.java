// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// marks members kept from shrinking.
package com.qiyukf;

public @interface Keep {
}
