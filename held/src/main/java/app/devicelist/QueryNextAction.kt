/*
 * Serves the next page of files under owner.rootPath to owner.allFiles, holding owner.cacheLock
 * for the whole step. The directory listing and its PaginationModel are cached per root path on
 * first use, so later calls page through the same list. Each call advances the page once and
 * reports End or Complete on owner.loadState. It then publishes the page's slice, or null if
 * taking the slice fails.
 */
package app.devicelist

import app.log.ServiceLocator
import loading.LoadState
import threads.ThreadUtils2
import me.kang.engine.http.PaginationModel
import java.io.File
import kotlin.concurrent.withLock

class QueryNextAction(
    val owner: UploadViewModel,
) {

    suspend operator fun invoke() {
        val currentWrapperFiles = owner.allFiles
        owner.cacheLock.withLock {
            val rootPath = owner.rootPath
            val currentLoadStateWrapper = owner.loadState

            val currentList = owner.fileListCache.getOrPut(rootPath) {
                this@QueryNextAction.owner.fileHelper
                    .getSubFiles(File(rootPath))
            }

            val pagination = owner.pageModels.getOrPut(rootPath) {
                PaginationModel().apply {
                    // The page count is the ceiling of list size over page size: 25 files with
                    // size 10 give count 2 and remainder 5, so 3 pages.
                    val count = currentList.size / size
                    val modCount = currentList.size % size
                    if (modCount != 0) {
                        setPage(count + 1)
                    }
                    else {
                        setPage(count)
                    }
                }
            }

            ServiceLocator.logBusinessLdap("查询next路径:$rootPath, pagintion:$pagination, impl-size:${currentList.size}")

            if (pagination.isEnd) {
                val state = LoadState.End
                // setValue is used on the main thread and postValue from any other thread, as
                // LiveData requires.
                if (ThreadUtils2.isMainThread()) {
                    currentLoadStateWrapper.value = state
                }
                else {
                    currentLoadStateWrapper.postValue(state)
                }
            }
            else {
                // The slice bounds come from the page before next() advances it: currentPage 3,
                // size 10 and 25 files give start 20, with end capped at 25.
                val start = (pagination.currentPage - 1) * pagination.size
                val end = (start + pagination.size).coerceAtMost(currentList.size)
                pagination.next()
                // End here means the slice just taken was the last one.
                if (pagination.isEnd) {
                    val state = LoadState.End
                    if (ThreadUtils2.isMainThread()) {
                        currentLoadStateWrapper.value = state
                    }
                    else {
                        currentLoadStateWrapper.postValue(state)
                    }
                }
                else {
                    val state = LoadState.Complete
                    if (ThreadUtils2.isMainThread()) {
                        currentLoadStateWrapper.value = state
                    }
                    else {
                        currentLoadStateWrapper.postValue(state)
                    }
                }
                // 更新结果
                try {
                    val subList = currentList.subList(start, end)
                    if (ThreadUtils2.isMainThread()) {
                        currentWrapperFiles.value = subList
                    }
                    else {
                        currentWrapperFiles.postValue(subList)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ServiceLocator.logBusinessLdap("queryNext err, case:${e.message}")
                    if (ThreadUtils2.isMainThread()) {
                        currentWrapperFiles.value = null
                    }
                    else {
                        currentWrapperFiles.postValue(null)
                    }
                }

            }
        }
    }
}
