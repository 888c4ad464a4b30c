/*
 * Holds the state for a four-tab upload screen: paired tab titles and fragments, two mutable
 * flags, and a LiveData carrying the upload outcome.
 */
package com.ld.obdeza.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.fragment.UploadPictureFragment
import com.ld.obdeza.model.UploadAppModel

import util.ResourceStrings

class YunUploadViewModel : BaseViewModel<UploadAppModel>() {

    var selectionMode = false
    var uploadAllowed = false

    /**
     * Entry i labels fragments[i], so both arrays must keep the same order.
     */
    val tabTitles: Array<String> = arrayOf(
        ResourceStrings.getString(R.string.upload_apps),
        ResourceStrings.getString(R.string.upload_apks),
        ResourceStrings.getString(R.string.upload_documents),
        ResourceStrings.getString(R.string.upload_images)
    )

    /**
     * The first two tabs share one fragment type and differ only by the boolean passed to
     * newInstance.
     */
    val fragments: Array<Fragment> = arrayOf(
        UploadApkFragment.newInstance(false),
        UploadApkFragment.newInstance(true),
        UploadFileFragment.newInstance(),
        UploadPictureFragment.newInstance(),
    )

    /**
     * Holds no value until one is set, so observers get nothing before then.
     */
    val uploadResult: MutableLiveData<Boolean> = MutableLiveData()

}
