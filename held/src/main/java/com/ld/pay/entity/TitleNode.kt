/*
 * Titled tree node with an image id and pay name, whose children are the list given at
 * construction, which may be null.
 */
package com.ld.pay.entity

import node.AbstractTreeNode
import node.TreeNode

class TitleNode(var imgId: Int, var payName: String, private val childNode: MutableList<TreeNode>?) :
    AbstractTreeNode() {
    override fun getChildNode(): MutableList<TreeNode>? {
        return childNode
    }


}
