package app.devicelist

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.bean.YunPanBean
import files.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ld.common.arouter.LauncherArouterHelper
import app.livedata.ApiLiveData
import app.log.ServiceLocator
import me.kang.engine.http.PaginationModel
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import app.phone.ApiHolderAlt
import app.thread.ThreadUtils2
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Holds the file list for the external storage root, shared between an IO coroutine that fills the
 * caches and main-thread updates of the LiveData fields.
 */
class FileUploadViewModel : BaseViewModel<ApiHolderAlt>() {
    /**
     * Keyed by String; a file selected twice under the same key keeps one entry, the last one put.
     */
    val selectedFiles = HashMap<String, UploadFileInfo>()

    val fileHelper = FileRepository()

    /**当前路径*/
    val currentPath = MutableLiveData<String>()

    /**文件列表*/
    val fileList = MutableLiveData<List<UploadFileInfo>>()

    /** 根目录*/
    val rootDir = Environment.getExternalStorageDirectory()
    /** 根目录路径*/
    var rootPath = Environment.getExternalStorageDirectory().absolutePath

    /**图片扩展名*/
    val imageExtensions = ArrayList(listOf("jpeg", "png", "gif", "bmp", "jpg", "tif"))
    var loadedCount: Long = 0
    /** Free cloud space (size - used) from the last cloud disk query */
    var lastLoadTime: Long = 0
    /**分页文件列表*/
    val pagedFiles = MutableLiveData<List<UploadFileInfo>>()
    /**云盘列表*/
    val yunPanPaging = ApiLiveData<YunPanBean>()
    /**  缓存每个目录下的文件数据 */
    val fileListCache = LinkedHashMap<String, List<UploadFileInfo>>()
    /** 分页模型缓存 */
    val pageModels = LinkedHashMap<String, PaginationModel>()
    /** 缓存锁 */
    val cacheLock = ReentrantLock()

    val loadState = MutableLiveData<LoadState>()
    val allFiles = MutableLiveData<List<UploadFileInfo>>()

    /**
     * 加载文件列表: the first call lists the storage root's first page, a later one (load more) the
     * rest; [onDone] runs once the list is shown (or storage is not there).
     */
    fun loadFiles(onDone: () -> Unit) {
        // 检查外部存储是否可用
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            // With no mounted storage there is nothing to list, so the caller's callback runs and
            // no coroutine is launched.
            ToastUtils2.show(ResourceStrings.getString(R.string.upload_storage_not_available))
            onDone.invoke()
            return
        }
        val ss = Dispatchers.IO
        viewModelScope.launch(ss) {
            val dir = rootDir
            val key = dir.path

            // Each directory is listed once and then reused from the cache, so files added later
            // in the same directory do not show up while this ViewModel lives.
            var fileList = cacheLock.withLock { fileListCache[key] }
            if (null == fileList) {
                fileList = cacheLock.withLock { fileListCache.getOrPut(key) { fileHelper.getSubFiles(dir) } }
            }
            val endIndex = fileList.size
            // 获取或创建分页模型
            var pagination = cacheLock.withLock { pageModels[key] }
            val shown: Int
            // Created only on the first load of a directory, so the page count reflects the list
            // size seen at that moment.
            if (pagination == null) {
                pagination = PaginationModel()
                // 设置总页数
                val q = endIndex / pagination.size
                // Rounds up to cover a partial last page: 45 files with a page size of 20 give 2 +
                // 1 = 3 pages; an empty directory gives 0.
                pagination.setPage(q + if (endIndex % pagination.size != 0) 1 else 0)
                cacheLock.withLock { pageModels[key] = pagination }
                shown = pagination.size
            } else {
                shown = endIndex
            }
            if (pagination.isEnd) {
                // Setting value is only allowed on the main thread; from the IO dispatcher this
                // takes the postValue branch.
                if (ThreadUtils2.isMainThread()) {
                    loadState.value = LoadState.End
                } else {
                    loadState.postValue(LoadState.End)
                }
            }
            ServiceLocator.logBusinessLdap("首次:${dir.path}, pagintion:$pagination")
            // 使用主线程更新 LiveData
            launch(Dispatchers.Main) {
                currentPath.value = rootDir.absolutePath
                // The pages so far are published; with fewer files than a page, the whole list
                // is shown.
                fileList.take(shown).let {
                    this@FileUploadViewModel.fileList.value = it
                }
                onDone.invoke()
            }
        }
    }

    /**
     * Shows one more page of the current directory's cached list; past the last page it only
     * reports the end.
     */
    fun loadMoreFiles() {
        val key = java.io.File(currentPath.value ?: rootDir.path).path
        val files = cacheLock.withLock { fileListCache[key] } ?: return
        val pagination = cacheLock.withLock { pageModels[key] } ?: return
        if (!pagination.isEnd) {
            val shown = files.take(pagination.currentPage * pagination.size)
            pagination.next()
            fileList.postValue(shown)
            allFiles.postValue(shown)
        }
        if (pagination.isEnd) loadState.postValue(LoadState.End)
    }

    /**
     * Opens the sub directory [path]: its files are listed once and cached like the root's, and
     * the first page is shown.
     */
    fun loadMoreSubFiles(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dir = java.io.File(path)
            val fileList = cacheLock.withLock { fileListCache.getOrPut(dir.path) { fileHelper.getSubFiles(dir) } }
            val pagination = cacheLock.withLock {
                pageModels.getOrPut(dir.path) {
                    PaginationModel().also { it.setPage(fileList.size / it.size + if (fileList.size % it.size != 0) 1 else 0) }
                }
            }
            if (pagination.isEnd) loadState.postValue(LoadState.End)
            launch(Dispatchers.Main) {
                currentPath.value = dir.absolutePath
                this@FileUploadViewModel.fileList.value = fileList.take(pagination.size)
            }
        }
    }

    /**
     * Queries the cloud disk; its observer checks the selection against the free space and then
     * calls uploadFiles.
     */
    fun uploadSelectedFiles() {
        viewModelScope.launch {
            UserInfoLoader(this@FileUploadViewModel).load()
        }
    }

    /** Hands the files to the transmission page, which runs the upload. */
    suspend fun uploadFiles(files: List<UploadFileInfo>) {
        withContext(Dispatchers.Main) {
            LauncherArouterHelper.launcherTransmission(ArrayList(files))
        }
    }
}
