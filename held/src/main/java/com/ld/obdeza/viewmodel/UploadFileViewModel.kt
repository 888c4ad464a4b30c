/*
 * Lists local storage directories for an upload picker and publishes the listings page by page
 * through LiveData. Each directory's listing from FileScanner.getSubFiles and its PaginationModel
 * are cached under the path as key. queryLocalFiles, queryLocalFileByPath and queryNextPage run on
 * background dispatchers and take the same ReentrantLock before reading or filling those two maps.
 * reload clears both maps under that lock, then lists the storage root again. uploadFiles checks
 * the selected files' total size against availableSpace plus the size already uploading, then
 * hands a copy of the selection to the upload task. getYunPan loads a YunPanBean for the session
 * user into yunPanState.
 */
package com.ld.obdeza.viewmodel

import threading.ThreadChecker
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.common.R
import com.ld.common.bean.UploadFileInfo
import com.ld.common.server.ServerManager
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.model.UploadFileModel
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.utils.FileScanner
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.http.PaginationModel
import resources.getStr
import session.UserSession

class UploadFileViewModel : BaseViewModel<UploadFileModel>() {

    /**
     * Files picked for upload, keyed by string; uploadFiles and calculateSelectedSize read only
     * its values.
     */
    val selectedFiles = HashMap<String, UploadFileInfo>()
    val fileHelper = FileScanner()

    /**
     * uploadFiles compares this with the selected size plus the size already uploading. It stays 0
     * until assigned, so until then any selection with a positive total size fails that check.
     */
    var availableSpace = 0L     // 可用空间
    val currentPathLiveData = MutableLiveData<String>()
    val fileListLiveData = MutableLiveData<List<UploadFileInfo>>()
    val externalStorageDir = Environment.getExternalStorageDirectory()
    /**
     * queryNextPage reads this under the lock as the key into both caches.
     */
    var currentPath = Environment.getExternalStorageDirectory().absolutePath

    val imageExtensions: ArrayList<String> = arrayListOf("jpeg", "png", "gif", "bmp", "jpg", "tif")
    val pagedFilesLiveData = MutableLiveData<List<UploadFileInfo>>()
    val yunPanState = StateLiveData<YunPanBean>()

    // 分页存储
    private val paginationMap = mutableMapOf<String, PaginationModel>()
    /**
     * Set to End when a path's pagination reports isEnd, and to Complete after a page that still
     * leaves more to load.
     */
    val loadMoreStatusLiveData = MutableLiveData<LoadMoreStatus>()
    val currentPageLiveData = MutableLiveData<List<UploadFileInfo>>()

    // 本地缓存，已经搜索的路径，下次不再搜索
    private val subFilesCache = mutableMapOf<String, List<UploadFileInfo>>()
    private val lock = ReentrantLock()

    /**
     * Plain sum of sizes; an empty list gives 0.
     */
    fun calculateTotalSize(list: List<UploadFileInfo>): Long {
        var totalSize = 0L
        for (file in list) {
            totalSize += file.size
        }
        return totalSize
    }

    /**
     * 查询本地文件
     */
    fun queryLocalFiles(storageNotAvailable: () -> Unit) {
        // Listing goes ahead only when external storage is mounted; otherwise the user sees a
        // toast, the caller's callback runs, and nothing is scanned.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastHelper.showShortError(R.string.upload_storage_not_available.getStr())
            storageNotAvailable()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // This runs on IO under the same lock as the path and next-page queries, which
                // read and fill the same caches.
                lock.withLock {
                    // The root is scanned only the first time; later calls reuse the cached
                    // listing until reload clears it.
                    val list = subFilesCache.getOrPut(externalStorageDir.path) {
                        fileHelper.getSubFiles(externalStorageDir)
                    }
                    val pagination = paginationMap.getOrPut(externalStorageDir.path) {
                        PaginationModel().apply {
                            // The page count is the ceiling of list.size / size. For example, 45
                            // files with size 20 give 2 full pages plus a remainder of 5, so 3
                            // pages. This runs only when no pagination exists yet for the path.
                            val page = list.size / size
                            setPage(if (list.size % size != 0) page + 1 else page)
                        }
                    }
                    if (pagination.isEnd()) {
                        // LiveData.setValue is only allowed on the main thread, so callers off the
                        // main thread use postValue; the same check is repeated at every publish
                        // below.
                        if (ThreadChecker.isMainThread()) {
                            loadMoreStatusLiveData.value = LoadMoreStatus.End
                        } else {
                            loadMoreStatusLiveData.postValue(LoadMoreStatus.End)
                        }
                    }
                    ServerManager.log("首次:${externalStorageDir.path}, pagintion:$pagination")
                    // A child coroutine on Main sets the LiveData values directly. The lock is
                    // released as soon as this block returns, not when the child runs, so the
                    // child works on the captured list and pagination.
                    launch(Dispatchers.Main) {
                        currentPathLiveData.value = externalStorageDir.absolutePath
                        // Only the first page goes out, e.g. the first 20 of 45 files when size is
                        // 20.
                        fileListLiveData.value = list.take(pagination.size)
                    }
                }
            }
        }
    }

    fun getYunPan() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the value is set directly; if model
            // is null, null is assigned.
            yunPanState.value = this@UploadFileViewModel.model?.fetchYunPan(
                UserSession.getInstance().uid,
                UserSession.getInstance().token
            )
        }
    }

    /**
     * The same sum as calculateTotalSize, taken over selectedFiles' values; it is 0 when nothing
     * is selected.
     */
    fun calculateSelectedSize(): Long {
        var sum = 0L
        for (file in selectedFiles.values) {
            sum += file.size
        }
        return sum
    }

    fun queryLocalFileByPath(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            lock.withLock {
                // This is the same cache the other queries use, so a path listed here is reused by
                // queryNextPage for that path.
                val list = subFilesCache.getOrPut(path) {
                    fileHelper.getSubFiles(File(path))
                }
                // 缓存里已经有key值，此时${paginationMap}就可能已经存在，也可能不存在
                val pagination = paginationMap.getOrPut(path) {
                    PaginationModel().apply {
                        val page = list.size / size
                        setPage(if (list.size % size != 0) page + 1 else page)
                    }
                }
                ServerManager.log("查询路径:${path}, pagintion:$pagination")
                // 先查询总页数，每一次切换都得初始化状态
                val page = list.size / pagination.size
                val totalPage = if (list.size % pagination.size != 0) page + 1 else page
                pagination.reset()
                pagination.setPage(totalPage)
                ServerManager.log("查询路径 total:${list.size}, 分页数量：${pagination.size}, impl-size:${list.size}")
                // First page only; later pages come from queryNextPage, which slices by
                // currentPage.
                val data = list.take(pagination.size)

                if (pagination.isEnd()) {
                    if (ThreadChecker.isMainThread()) {
                        loadMoreStatusLiveData.value = LoadMoreStatus.End
                    } else {
                        loadMoreStatusLiveData.postValue(LoadMoreStatus.End)
                    }
                }
                if (ThreadChecker.isMainThread()) {
                    currentPageLiveData.value = data
                } else {
                    currentPageLiveData.postValue(data)
                }
            }
        }
    }


    /**
     * 重置分页配置，从头开始加载数据
     */
    fun reload(storageNotAvailable: () -> Unit) {
        // Both maps are cleared under the lock the queries hold, so a clear never interleaves with
        // a running query. queryLocalFiles then finds an empty cache and scans the root again.
        lock.withLock {
            paginationMap.clear()
            subFilesCache.clear()
        }
        queryLocalFiles(storageNotAvailable)
    }

    /**
     * 向下滑动, 查询下一页的数据
     */
    fun queryNextPage() {
        viewModelScope.launch(Dispatchers.Default) {
            lock.withLock {
                // currentPath is read once inside the lock, so every step below uses the same key.
                val path = currentPath
                // 1. 找出所有的文件逻辑
                val list = subFilesCache.getOrPut(path) {
                    fileHelper.getSubFiles(File(path))
                }
                // 2. 没有分页数据时，需要创建一份默认的数据
                val pagination = paginationMap.getOrPut(path) {
                    PaginationModel().apply {
                        val page = list.size / size
                        setPage(if (list.size % size != 0) page + 1 else page)
                    }
                }
                val detail = list.size
                ServerManager.log("查询next路径:${path}, pagintion:$pagination, impl-size:$detail")
                // 数据结束，修正UI
                if (pagination.isEnd()) {
                    if (ThreadChecker.isMainThread()) {
                        loadMoreStatusLiveData.value = LoadMoreStatus.End
                    } else {
                        loadMoreStatusLiveData.postValue(LoadMoreStatus.End)
                    }
                } else {
                    // The bounds are taken before next(), so they describe the page being
                    // delivered. For example, with 45 files and size 20, currentPage 2 gives start
                    // 20 and end 40, and currentPage 3 gives start 40 and end min(60, 45) = 45.
                    val start = (pagination.currentPage - 1) * pagination.size
                    val end = minOf(start + pagination.size, list.size)
                    pagination.next()
                    // Status after advancing: End if the delivered page was the last one,
                    // otherwise Complete.
                    if (pagination.isEnd()) {
                        if (ThreadChecker.isMainThread()) {
                            loadMoreStatusLiveData.value = LoadMoreStatus.End
                        } else {
                            loadMoreStatusLiveData.postValue(LoadMoreStatus.End)
                        }
                    } else {
                        if (ThreadChecker.isMainThread()) {
                            loadMoreStatusLiveData.value = LoadMoreStatus.Complete
                        } else {
                            loadMoreStatusLiveData.postValue(LoadMoreStatus.Complete)
                        }
                    }
                    try {
                        // subList throws when start or end falls outside the list, or when start
                        // is greater than end; the catch below then publishes null instead of a
                        // page.
                        val data = list.subList(start, end)
                        if (ThreadChecker.isMainThread()) {
                            currentPageLiveData.value = data
                        } else {
                            currentPageLiveData.postValue(data)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ServerManager.log("queryNext err, case:${e.message}")
                        if (ThreadChecker.isMainThread()) {
                            currentPageLiveData.value = null
                        } else {
                            currentPageLiveData.postValue(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传文件
     */
    fun uploadFiles(cancelLoading: () -> Unit) {
        // With nothing selected, the caller's loading callback runs first and then the error toast
        // shows.
        if (selectedFiles.isEmpty()) {
            cancelLoading() // 没有选择文件不处理
            ToastHelper.showShortError(R.string.toast_choose_file.getStr())
            return
        }

        // A snapshot of the selected values, so the list handed to the upload task does not follow
        // later changes to the map.
        val files = ArrayList<UploadFileInfo>().apply {
            for (info in selectedFiles.values) {
                add(info)
            }
        }
        val totalSize = calculateTotalSize(files)
        // For example, with availableSpace 1000, a selection of 600 and 500 already uploading,
        // 1100 exceeds 1000 and the upload is refused.
        if (availableSpace < totalSize + HWFactory.getInstance().currentUploadSize) {
            cancelLoading() // 空间不足
            ToastHelper.showShortError(R.string.upload_not_enough_storage_space.getStr())
            return
        }
        // The copied list and this view model go to uploadFilesTask on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            uploadFilesTask(files, this@UploadFileViewModel)
        }
    }
}
