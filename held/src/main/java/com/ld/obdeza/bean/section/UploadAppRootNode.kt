/*
 * A tree-node root holding an optional title, whose getChildNode returns the exact list it was
 * constructed with, or null.
 */
package com.ld.obdeza.bean.section

import node.AbstractTreeNode
import node.TreeNode

class UploadAppRootNode(
    private val childNode: MutableList<TreeNode>?,
    val title: String? = null,
) : AbstractTreeNode() {
    override fun getChildNode(): MutableList<TreeNode>? {
        return childNode
    }

}
