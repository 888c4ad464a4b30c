package tree

/**
 * 树节点基类
 */
abstract class AbstractTreeNode: TreeNode() {
    /**
     * 是否打开 "下级分支"
     */
    var isExpanded: Boolean = true
}
