/*
 * Holds state for a tabbed upload screen: four titles paired by index with four fragments, plus
 * visibility, first-load and loading flags.
 */
package app.devicelist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.bootstrap.ResourceStrings
import app.phone.ApkSplitUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.fragment.UploadPictureFragment

class UploadTabsViewModel : BaseViewModel<ApkSplitUtils>() {
    var isFirstLoad: Boolean = false
    @JvmField
    var isVisible: Boolean = false
    /**
     * Titles and fragments share indexes, so reordering one array requires reordering the other.
     */
    val tabTitles: Array<String> = arrayOf(
        ResourceStrings.getString(R.string.upload_apps),
        ResourceStrings.getString(R.string.upload_apks),
        ResourceStrings.getString(R.string.upload_documents),
        ResourceStrings.getString(R.string.upload_images)
    )

    /**
     * Both apk tabs use UploadApkFragment, with key_upload_model false for the apps tab and true
     * for the apks tab; all fragments are built once per view model.
     */
    val fragments: Array<Fragment?> = arrayOf<Fragment?>(
        UploadApkFragment().apply {
            arguments = Bundle().apply { putBoolean("key_upload_model", false) }
        },
        UploadApkFragment().apply {
            arguments = Bundle().apply { putBoolean("key_upload_model", true) }
        },
        UploadFileFragment().apply { arguments = Bundle() },
        UploadPictureFragment().apply { arguments = Bundle() }
    )

    val isLoading = MutableLiveData<Boolean?>()
}
