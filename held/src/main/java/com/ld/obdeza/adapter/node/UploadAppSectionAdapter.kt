/*
 * Builds the adapter for an upload list grouped into sections, registering a full-width provider
 * for group headers and a provider for single app rows, then mapping each node class to its view
 * type.
 */
package com.ld.obdeza.adapter.node

import com.ld.base.rvadapter.BaseNodeAdapter
import com.ld.obdeza.adapter.node.section.provider.UploadAppSecondNodeProvider
import com.ld.obdeza.bean.section.UploadAppRootNode
import com.ld.obdeza.bean.section.UploadAppSecondNode
import node.TreeNode
import app.upload.UploadAppRootNoteProvider

/**
 *@Description: 上传应用分组 adapter
 */
class UploadAppSectionAdapter : BaseNodeAdapter(null) {
    init {
        // 根节点占满整行
        addFullSpanNodeProvider(UploadAppRootNoteProvider())
        addNodeProvider(UploadAppSecondNodeProvider())
    }

    override fun getItemType(position: Int, data: MutableList<out TreeNode>): Int {
        // Type 2 matches UploadAppSecondNodeProvider.getItemViewType, and any other node class
        // gets -1.
        return when (data[position]) {
            is UploadAppRootNode -> {
                1
            }
            is UploadAppSecondNode -> {
                2
            }
            else -> {
                -1
            }
        }
    }
}
