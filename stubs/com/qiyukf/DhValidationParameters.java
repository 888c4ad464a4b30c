// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the values that let Diffie-Hellman parameters be checked.
package com.qiyukf;

public class DhValidationParameters {
}
