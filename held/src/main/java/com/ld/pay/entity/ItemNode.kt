/*
 * Leaf tree node holding a price and product id, which reports no children.
 */
package com.ld.pay.entity

import node.TreeNode

class ItemNode(
    val price: Double,
    val productId: String
) : TreeNode() {
    override fun getChildNode(): MutableList<TreeNode>? {
        return null
    }

}
