/*
 * Shows the first page of filePath's files, listing the directory only on a cache miss. All of the
 * work runs under cacheLock, including the file listing, so other cache readers wait for it. Every
 * call runs reset() on the page model and then sets the page count from the cached list.
 */
package app.devicelist

import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import me.kang.engine.http.PaginationModel
import java.io.File
import log.logErrorMessage
import kotlin.concurrent.withLock

/**
 * 加载子目录文件（使用缓存避免重复IO操作）
 * @param filePath 子目录路径
 */
suspend fun FileUploadViewModel.subFileLoad(filePath: String) {
    // 使用锁确保线程安全
    cacheLock.withLock {
        // 检查缓存中是否已存在该目录的文件列表
        val files = fileListCache.getOrPut(filePath) {
            // 缓存中不存在时，从文件系统加载并缓存
            fileHelper.getSubFiles(File(filePath))
        }

        // 获取或创建该路径的分页信息
        val pageModel = pageModels.getOrPut(filePath) { PaginationModel().apply {
            val count = files.size / size
            setPage(if (files.size % size != 0) count + 1 else count)
        } }

        logErrorMessage("查询路径:$filePath, pagintion:$pageModel")
        // With 45 files and a page size of 20, 45/20 gives 2 with remainder 5, so there are 3
        // pages.
        val totalPages = files.size / pageModel.size
        val pages = if (files.size % pageModel.size != 0) totalPages + 1 else totalPages
        // 重置分页信息
        pageModel.reset()
        pageModel.setPage(pages)
        logErrorMessage("查询路径 total:${files.size}, 分页数量：${pageModel.size}, impl-size:${files.size}")
        // 对文件列表应用分页
        val paginatedFiles = files.take(pageModel.size)
        if(pageModel.isEnd){
            // postValue is used because this code may run off the main thread.
            loadState.postValue(LoadState.End)
        }

        // 使用主线程更新LiveData
        allFiles.postValue(paginatedFiles)
    }
}
