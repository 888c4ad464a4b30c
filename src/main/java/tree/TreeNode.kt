package tree

/**
 * 树节点基类
 *
 * childNode : List<TreeNode>? 代表返回一个树节点包裹的List 这里由子类自定义
 */
abstract class TreeNode {
    /**
     * 下级分支
     */
    abstract fun getChildNode(): List<TreeNode>?
}
