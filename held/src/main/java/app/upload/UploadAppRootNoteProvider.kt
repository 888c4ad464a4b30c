/*
 * Renders the root rows of the upload-app tree list and expands or collapses them when a child
 * view is clicked. convert shows the node title and an up arrow when the node is expanded or a
 * down arrow when it is collapsed. onChildClick flips isExpanded on the clicked node and adds or
 * removes the node's flattened descendants in the adapter's data list. The same node row is
 * refreshed, and notifications use adapter positions, which add one when a header layout is
 * present.
 */
package app.upload

import android.view.View
import app.node.AbstractTreeNode
import app.node.TreeNode
import app.provider.BaseNodeProvider
import com.ld.base.rvadapter.BaseNodeAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.bean.section.UploadAppRootNode

class UploadAppRootNoteProvider : BaseNodeProvider() {
    override fun getItemViewType(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_upload_app_root_note_provider
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: Any, position: Int) {
        data as TreeNode
        // Does nothing if the adapter reference has been cleared or the adapter is not a
        // BaseNodeAdapter.
        val adapter = adapterRef?.get() as? BaseNodeAdapter ?: return

        val currentItem = adapter.data[position]
        if (currentItem is AbstractTreeNode<*>) {
            // The node's current state picks the action: an expanded node collapses, and a
            // collapsed node expands.
            if (currentItem.isExpanded) {
                val currentItem2 = adapter.data[position]
                if (currentItem2 is AbstractTreeNode<*> && currentItem2.isExpanded) {
                    // Data indices do not count the header row but adapter positions do. For
                    // example, data position 3 with a header is adapter position 4.
                    val nodeAdapterPosition = (if (adapter.hasHeaderLayout()) 1 else 0) + position
                    currentItem2.isExpanded = false
                    val children: Collection<TreeNode>? = currentItem2.childNode
                    if (children.isNullOrEmpty()) {
                        adapter.notifyItemChanged(nodeAdapterPosition, null)
                    } else {
                        // The child subtree is flattened into rows so the whole run can be removed
                        // at once. The removed range starts just after the node row and assumes
                        // those rows sit directly below it. For example, 3 rows under data
                        // position 2 with no header refresh row 2 and remove rows 3 to 5.
                        val flattenData = BaseNodeAdapter.flatData(currentItem2.childNode!!, null)
                        val removeCount = flattenData.size
                        adapter.data.removeAll(flattenData)
                        adapter.notifyItemChanged(nodeAdapterPosition, null)
                        adapter.notifyItemRangeRemoved(nodeAdapterPosition + 1, removeCount)
                    }
                }
            } else {
                val currentItem2 = adapter.data[position]
                if (currentItem2 is AbstractTreeNode<*> && !currentItem2.isExpanded) {
                    val nodeAdapterPosition = (if (adapter.hasHeaderLayout()) 1 else 0) + position
                    currentItem2.isExpanded = true
                    val children: Collection<TreeNode>? = currentItem2.childNode
                    if (children.isNullOrEmpty()) {
                        adapter.notifyItemChanged(nodeAdapterPosition, null)
                    } else {
                        val flattenData =
                            BaseNodeAdapter.flatData(currentItem2.childNode!!, null)
                        val insertCount = flattenData.size
                        // The insert uses the data index position + 1, while the notification uses
                        // the header-adjusted adapter position. The two differ by one when a
                        // header exists.
                        adapter.data.addAll(position + 1, flattenData)
                        adapter.notifyItemChanged(nodeAdapterPosition, null)
                        adapter.notifyItemRangeInserted(nodeAdapterPosition + 1, insertCount)
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val data = item as TreeNode
        // Any item that is not an UploadAppRootNode throws ClassCastException here.
        val appRoot = data as UploadAppRootNode
        helper.setText(R.id.tv_install, appRoot.title)
        val imageRes = if (appRoot.isExpanded)
            com.ld.common.R.mipmap.ic_upload_up
        else
            com.ld.common.R.mipmap.ic_upload_down
        helper.setImageResource(R.id.iv_install_more, imageRes)
    }
}
