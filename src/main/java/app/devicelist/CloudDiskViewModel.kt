/*
 * Holds the cloud-disk screen state: it loads the user's file page and the yun-pan data into
 * ApiLiveData, builds the four tab fragments, and decides which tab a file belongs to. Tabs are
 * identified by a type code, and the fragment order from createFragments lines up with
 * uploadTitles, so index i of both describes the same tab. folderId is read when the fragments are
 * built, so it must be set before createFragments is called.
 */
package app.devicelist

import androidx.lifecycle.viewModelScope
import app.bootstrap.ResourceStrings
import app.calltrace.HttpRequester
import app.livedata.ApiLiveData
import app.phone.ApiHolder
import app.phone.MineFileAction
import app.phone.YunPanFetchSuspend
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.common.bean.MineFileBean
import com.ld.obdeza.bean.CloudDiskShowType
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.fragment.CloudDiskFragment
import kotlinx.coroutines.launch
import login.LoginManager2

class CloudDiskViewModel : BaseViewModel<ApiHolder>() {

    val yunPanLiveData = ApiLiveData<YunPanBean>()
    val mineFileLiveData = ApiLiveData<MineFileBean>()
    val fileLiveData = ApiLiveData<Any>()

    var pageNum = 1
    val pageSize = 1000
    var loaded = false
    var folderId: String? = null


    val uploadTitles = arrayOf(
        ResourceStrings.getString(R.string.upload_apps),
        ResourceStrings.getString(R.string.upload_apks),
        ResourceStrings.getString(R.string.upload_documents),
        ResourceStrings.getString(R.string.upload_images)
    )

    /**
     * Codes -1, 1, 3, 2 map to apps, APKs, documents and images, matching the uploadTitles order
     * and the tab numbers noted in shouldShowFile.
     */
    fun createFragments(getCloudDiskShowType: CloudDiskShowType): Array<CloudDiskFragment> {
        return arrayOf(
            CloudDiskFragment.CloudDiskFragmentFactory.newInstance(-1, getCloudDiskShowType, folderId),
            CloudDiskFragment.CloudDiskFragmentFactory.newInstance(1, getCloudDiskShowType, folderId),
            CloudDiskFragment.CloudDiskFragmentFactory.newInstance(3, getCloudDiskShowType, folderId),
            CloudDiskFragment.CloudDiskFragmentFactory.newInstance(2, getCloudDiskShowType, folderId),
        )
    }


    var showType = CloudDiskShowType.SHOW_CLOUD_DISK


    fun loadMineFiles(refresh: Boolean) {
        if (refresh) pageNum = 1
        viewModelScope.launch {
            // If mModel is null the run block yields null, so the LiveData is still set, to null;
            // the launch is tied to viewModelScope and ends when the ViewModel is cleared.
            mineFileLiveData.setValue(mModel?.run {
                HttpRequester.executeHttp(
                    this,
                    jobImpl = MineFileAction(
                        this,
                        LoginManager2.getInstance().uid,
                        LoginManager2.getInstance().token,
                        pageNum,
                        pageSize
                    )
                )
            })
        }
    }

    /**
     * Called once the yun-pan answer has set which view is shown: the file list is reloaded from
     * the first page for it.
     */
    fun afterChangedShowType() {
        loadMineFiles(true)
    }

    fun loadYunPanFiles() {
        viewModelScope.launch {
            yunPanLiveData.setValue(mModel?.run {
                HttpRequester.executeHttp(
                    this,
                    jobImpl = YunPanFetchSuspend(
                        this,
                        LoginManager2.getInstance().uid,
                        LoginManager2.getInstance().token
                    )::call
                )
            })
        }
    }

    /**
     * 根据类型和文件名判断是否应该显示该文件
     */
    fun shouldShowFile(type: Int, fileName: String, filePath: String): Boolean {
        // Apps and APKs use the same name check and are split only by whether AppUtils reports
        // filePath as installed, so a matching file lands in exactly one of the two.
        return when (type) {
            -1 -> {
                // 第 0 个 Tab：显示应用
                fileName.lowercase() in apkExtensions && com.blankj.utilcode.util.AppUtils.isAppInstalled(filePath)
            }
            1 -> {
                // 第 1 个 Tab：显示 APK
                fileName.lowercase() in apkExtensions && !com.blankj.utilcode.util.AppUtils.isAppInstalled(filePath)
            }
            2 -> {
                // 第 3 个 Tab：显示图片
                fileName.lowercase() in imageExtensions
            }
            // Documents are the remainder: a name rejected by the APK list and by the type-2 image
            // check; e.g. a name the image list accepts returns false here.
            3 -> {
                // 第 2 个 Tab：显示文档
                fileName.lowercase() !in apkExtensions &&
                        !shouldShowFile(2, fileName, filePath)
            }
            else -> true
        }
    }

    val apkExtensions = listOf("apk", "xapk")
    val imageExtensions = listOf("png", "jpeg", "jpg", "gif", "bmp", "xbm", "tif", "tga", "svg")
}
