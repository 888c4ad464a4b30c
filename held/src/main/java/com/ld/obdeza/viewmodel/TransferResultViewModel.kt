package com.ld.obdeza.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.obdeza.model.TransferResultModel

/**
 * @desc: 转让结果的ViewModel
 */
class TransferResultViewModel : BaseViewModel<TransferResultModel>() {

}
