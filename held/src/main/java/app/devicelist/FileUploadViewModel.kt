package app.devicelist

import androidx.lifecycle.MutableLiveData
import com.ld.common.bean.UploadFileInfo
import files.FileRepository
import paging.LoadState
import me.kang.engine.http.PaginationModel
import java.util.concurrent.locks.ReentrantLock

/**
 * 文件上传ViewModel
 * 使用FileRepository处理文件操作
 */
class FileUploadViewModel  {
    //已选择的文件
    val selectedFiles = arrayListOf<Any?>()
    // 文件操作工具类
    val fileHelper = FileRepository()

    // 当前路径
    private var currentPath: String = ""

    // 文件列表
    val fileList = arrayListOf<Any?>()

    // 根目录路径
    private var rootPath: String = ""

    private val rootDir = ""
    // 支持的图片文件扩展名
    private val imageExtensions = arrayListOf<String>()

    // 云盘相关分页
    val pagedFiles = arrayListOf<Any?>()
    val yunPanPaging = arrayListOf<Any?>()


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
}
