package app.paging

/**
 * 分页加载状态，由列表页的 LiveData 发出，观察方据此结束/继续加载更多
 */
enum class LoadState {
    /** 本页加载完成，还可继续加载 */
    COMPLETE,

    /** 没有更多数据 */
    END,

    /** 加载出错 */
    ERROR,

    /** 加载失败，可重试 */
    FAIL,
}
