/*
 * Holds the share-result screen's title, success text and failure text, each read from string
 * resources when the view model is created.
 */
package com.ld.obdeza.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.obdeza.model.ShareResultModel
import me.kang.engine.getStringRes

/**
 * @desc: 分享结果的ViewModel
 */
class ShareResultViewModel : BaseViewModel<ShareResultModel>() {
    var title = getStringRes(R.string.auth_share_result)
    var successText = getStringRes(R.string.auth_share_success)
    var failText = getStringRes(R.string.auth_share_failed)
}
