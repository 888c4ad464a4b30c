package app.devicelist

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.UploadFileInfo
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.model.UploadFileModel
import files.FileRepository
import app.paging.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.http.PaginationModel
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 文件上传ViewModel
 * 使用FileRepository处理文件操作
 */
class FileUploadViewModel : BaseViewModel<UploadFileModel>() {
    //已选择的文件, keyed by path
    val selectedFiles = HashMap<String, UploadFileInfo>()
    // 文件操作工具类
    val fileHelper = FileRepository()

    // Free cloud space (size - used) from the last cloud disk query
    var lastLoadTime = 0L

    // 当前路径
    val currentPath = MutableLiveData<String?>()

    // 文件列表: the rows loaded so far in the current directory
    val fileList = MutableLiveData<List<UploadFileInfo>?>()

    // 根目录
    val rootDir: File = Environment.getExternalStorageDirectory()

    // 支持的图片文件扩展名
    val imageExtensions: ArrayList<String> = arrayListOf("jpeg", "png", "gif", "bmp", "jpg", "tif")

    // 云盘相关分页: load-more state of the list (Complete redraws it) and the cloud disk info
    val pagedFiles = MutableLiveData<LoadMoreStatus>()
    val yunPanPaging = StateLiveData<YunPanBean>()

    /**
     * Keyed by directory path, so each directory keeps its own paging state.
     */
    val pageModels = linkedMapOf<String, PaginationModel>()

    val loadState = MutableLiveData<LoadState>()
    val allFiles = MutableLiveData<List<UploadFileInfo>>()

    // 添加文件列表缓存，key为子目录路径，value为该目录下的文件列表
    val fileListCache = linkedMapOf<String, List<UploadFileInfo>>()
    // 添加锁对象，确保线程安全
    val cacheLock = ReentrantLock()

    /**
     * Loads the next page of the current directory (its first page when it has no paging yet, e.g.
     * after the caches were cleared). onEnd runs when nothing more can be loaded: storage missing
     * or the last page reached.
     */
    fun loadFiles(onEnd: () -> Unit) {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils2.showToast(ResourceStrings.getString(R.string.upload_storage_not_available))
            onEnd()
            return
        }
        val path = currentPath.value ?: rootDir.absolutePath
        viewModelScope.launch(Dispatchers.IO) {
            val (rows, end) = cacheLock.withLock {
                val files = fileListCache.getOrPut(path) { fileHelper.getSubFiles(File(path)) }
                // currentPage is the next page to load, so the rows shown are the pages before it
                val page = pageModels[path]?.apply { if (!isEnd) next() }
                    ?: PaginationModel().apply {
                        // Page count rounds up; 25 files with a size of 10 give 3 pages.
                        val count = files.size / size
                        setPage(if (files.size % size != 0) count + 1 else count)
                        pageModels[path] = this
                    }
                files.take((page.currentPage - 1) * page.size) to page.isEnd
            }
            withContext(Dispatchers.Main) {
                currentPath.value = path
                fileList.value = rows
                allFiles.value = rows
                loadState.value = if (end) LoadState.END else LoadState.COMPLETE
                pagedFiles.value = if (end) LoadMoreStatus.End else LoadMoreStatus.Complete
                if (end) onEnd()
            }
        }
    }

    /** Loads the current directory again from its first page. */
    fun loadData() {
        val path = currentPath.value ?: rootDir.absolutePath
        cacheLock.withLock {
            pageModels.remove(path)
            fileListCache.remove(path)
        }
        loadFiles {}
    }

    /**
     * Queries the cloud disk first; its observer checks the selection against the free space and
     * then calls uploadFiles.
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
