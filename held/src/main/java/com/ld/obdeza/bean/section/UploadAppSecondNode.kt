/*
 * Tree node that holds an optional uploaded-file record and its position, and reports no child
 * nodes.
 */
package com.ld.obdeza.bean.section

import com.ld.common.bean.UploadFileInfo
import node.TreeNode

class UploadAppSecondNode(
    val uploadApkInfo: UploadFileInfo? = null,
    val position: Int = 0
) : TreeNode() {

    private var childNode: List<TreeNode>? = null

    /**
     * Returns null, since childNode is never assigned.
     */
    override fun getChildNode(): List<TreeNode>? {
        return childNode
    }
}
