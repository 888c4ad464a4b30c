// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its
// callers: TODO
package com.qiyukf;

public class WorkSheetDialog {
}
