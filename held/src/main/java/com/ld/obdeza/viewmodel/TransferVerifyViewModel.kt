package com.ld.obdeza.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.obdeza.model.TransferVerifyModel

/**
 * @desc: 转让验证的ViewModel
 */
class TransferVerifyViewModel : BaseViewModel<TransferVerifyModel>() {

}
