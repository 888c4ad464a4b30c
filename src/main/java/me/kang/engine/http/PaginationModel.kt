package me.kang.engine.http

import androidx.annotation.Keep

@Keep
data class PaginationModel(
    var currentPage: Int = 1,
    var totalPage: Int = 1,
    var size: Int = 10
) {
    /**
     * Paging is done once currentPage passes totalPage, e.g. currentPage 3 with totalPage 2.
     */
    val isEnd: Boolean
        get() = currentPage > totalPage

    operator fun next() {
        currentPage++
    }

    /**
     * Records the page count and advances to the next page in one step.
     */
    fun setPage(totalPage: Int) {
        this.totalPage = totalPage
        next()
    }

    /** Back to the first page, with the page count unknown again (as at the start). */
    fun reset() {
        currentPage = 1
        totalPage = 1
    }
}
