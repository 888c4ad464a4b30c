// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the account the chat session is signed in with.
package com.qiyukf;

public class SessionAccountManager {
}
