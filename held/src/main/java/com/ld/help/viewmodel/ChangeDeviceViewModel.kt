/*
 * Drives a device-exchange screen. It loads card-type weights from the server, falls back first to
 * a key-value cache and then to a built-in table, and compares two card types by the difference of
 * their weights. requestChangeDevice first asks the model whether the transfer is allowed, then
 * calls the device API with the chosen server area. It reports back through LiveData: a returned
 * data object goes to cancelResultEvent, other outcomes go to changeDeviceLiveData, and
 * enableLiveData is set afterwards. cancelOrder needs orderNo to be set beforehand.
 */
package com.ld.help.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.common.bean.WrapMsgChangeDeviceRsp
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.help.bean.ChangeCardTypeWeightBean
import com.ld.help.model.ChangeDeviceModel
import me.kang.engine.launchRequest
import cache.KeyValueCache
import pay.PayHelper
import session.UserSession
import thread.ThreadChecker
import kotlinx.coroutines.launch

class ChangeDeviceViewModel : BaseViewModel<ChangeDeviceModel>() {

    var deviceOrderId: String ?= null
    var oldOrderNo: String?=null
    //取消订单时使用的订单号
    var orderNo: String?=null

    /**
     * 新设备归属的服务器地区，未设置时从可选地区中随机选择一个
     */
    private lateinit var newDeviceArea: ServerAreaType

    /**
     * On first read the area is picked at random from PayHelper.serverAreaTypes() and then kept,
     * so repeated calls give the same area until setNewDeviceArea replaces it; random() throws if
     * that list is empty.
     */
    fun getNewDeviceArea(): ServerAreaType {
        if (!::newDeviceArea.isInitialized) {
            newDeviceArea = PayHelper.serverAreaTypes().random()
        }
        return newDeviceArea
    }

    fun setNewDeviceArea(type: ServerAreaType) {
        newDeviceArea = type
    }

    /**
     * Holds the latest parsed change result, including failed ones, for readers outside the class;
     * only this class can assign it.
     */
    var changeDeviceResult: WrapMsgChangeDeviceRsp? = null
        private set

    val changeDeviceLiveData = MutableLiveData<WrapMsgChangeDeviceRsp>()

    val enableLiveData = MutableLiveData<Boolean>()


    //换货成功后返回的数据
    val cancelResultEvent = SingleLiveEvent<ChangeDeviceRsp>()

    /**
     * 存储key
     */
    private val sortKey = "change_sort_key"

    /**
     * Null until getSortTypeList finishes, and set back to null when that request fails, which
     * sends sortTypeWeights to the cache.
     */
    private val sortTypeList: MutableLiveData<List<ChangeCardTypeWeightBean>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<List<ChangeCardTypeWeightBean>>()
    }


    private fun saveSortList(cacheList: List<ChangeCardTypeWeightBean>) {
        KeyValueCache.instance.put(sortKey, cacheList)
    }

    fun cancelOrder() {
        // Without an order number no request is sent; the result of the cancel call is not used
        // here.
        if (TextUtils.isEmpty(orderNo)) {
            return
        }
        viewModelScope.launch {
            model?.cancelOrder(UserSession.current.uid, UserSession.current.token, orderNo)
        }
    }


    /**
     * 两个卡贴间的权重差值
     */
    fun weightDifference(oldType: Int, newType: Int): Int {
        // Worked example with the default table: old type 9 (weight 90) to new type 20 (weight
        // 100) gives 10, and 20 to 9 gives -10. Only the first entry per card type is matched. If
        // either type is missing, it logs and returns 1.
        val weights = sortTypeWeights()
        val oldTypeIndex = weights.firstOrNull { it.cardType == oldType }?.values
        val newTypeIndex = weights.firstOrNull { it.cardType == newType }?.values
        if (oldTypeIndex != null && newTypeIndex != null) {
            return newTypeIndex - oldTypeIndex
        } else {
            ServerManager.log(msg = "当前获取权重为null!")
            return 1
        }
    }

    fun sortTypeWeights(): List<ChangeCardTypeWeightBean> {
        // The cache is read only when the live value is null. An empty list from the server is not
        // null, so it skips the cache and falls through to the defaults below.
        var weights = sortTypeList.value
        if (weights == null) {
            weights = cachedSortTypes()
        }
        ServerManager.log(msg = "server权重队列:$weights")
        return if (weights.isNullOrEmpty()) {
            defaultSortTypes()
        } else {
            weights
        }
    }

    /**
     * Several types share a weight, so swapping between them gives a difference of 0.
     */
    fun defaultSortTypes(): List<ChangeCardTypeWeightBean> =
        listOf(
            ChangeCardTypeWeightBean(values = 100, cardType = 20),
            ChangeCardTypeWeightBean(values = 100, cardType = 72),
            ChangeCardTypeWeightBean(values = 100, cardType = 35),
            ChangeCardTypeWeightBean(values = 100, cardType = 52),
            ChangeCardTypeWeightBean(values = 100, cardType = 11),
            ChangeCardTypeWeightBean(values = 90, cardType = 58),
            ChangeCardTypeWeightBean(values = 90, cardType = 9),
            ChangeCardTypeWeightBean(values = 85, cardType = 19),
            ChangeCardTypeWeightBean(values = 85, cardType = 101),
            ChangeCardTypeWeightBean(values = 80, cardType = 73),
            ChangeCardTypeWeightBean(values = 80, cardType = 14),
            ChangeCardTypeWeightBean(values = 80, cardType = 34),
            ChangeCardTypeWeightBean(values = 70, cardType = 53),
            ChangeCardTypeWeightBean(values = 70, cardType = 32),
            ChangeCardTypeWeightBean(values = 70, cardType = 1),
            ChangeCardTypeWeightBean(values = 60, cardType = 17),
            ChangeCardTypeWeightBean(values = 60, cardType = 74),
            ChangeCardTypeWeightBean(values = 60, cardType = 12),
            ChangeCardTypeWeightBean(values = 60, cardType = 54),
            ChangeCardTypeWeightBean(values = 60, cardType = 55),
            ChangeCardTypeWeightBean(values = 50, cardType = 16),
            ChangeCardTypeWeightBean(values = 50, cardType = 8),
            ChangeCardTypeWeightBean(values = 50, cardType = 31),
            ChangeCardTypeWeightBean(values = 50, cardType = 2),
            ChangeCardTypeWeightBean(values = 10, cardType = 3),
        )

    fun getSortTypeList() {
        viewModelScope.launch {
            // A failed parse yields null, which still overwrites sortTypeList. Any non-null list,
            // even an empty one, is saved to the cache.
            val list = ApiResultParser.parse(model?.requestSortList()).getOrNull()
            if (list != null) {
                saveSortList(list)
            }
            sortTypeList.value = list
        }
    }

    fun cachedSortTypes(): List<ChangeCardTypeWeightBean>? {
        return KeyValueCache.instance.get(sortKey)
    }

    fun requestChangeDevice(deviceIds: String, newCardType: Int) {
        viewModelScope.launch {
            // The callback reports whether transfer is allowed and a message, which is shown only
            // when it is refused.
            model?.checkEnableTransfer(deviceIds) { enable, msg ->
                if (enable) {
                    launchRequest(request = {
                        ServerManager.current.obtainDeviceApi().requestChangeDevice(
                                UserSession.current.uid, UserSession.current.token, deviceIds, newCardType, getNewDeviceArea().serverType
                        )
                    }) { response ->

                        val wrapper = ApiResultParser.toWrapper(response) ?: return@launchRequest

                        // Prefers the server message, then the exception message of the raw
                        // response.
                        val errorMsg = wrapper.msg ?: response.exceptionOrNull()?.message

                        // The last argument is the failure flag, true whenever the wrapper is not
                        // OK.
                        changeDeviceResult = WrapMsgChangeDeviceRsp(errorMsg, wrapper?.data, wrapper.code, !wrapper.isOk())

                        // An OK response with data goes to cancelResultEvent only. An OK response
                        // without data goes to changeDeviceLiveData. setValue is used on the main
                        // thread and postValue elsewhere.
                        if (wrapper.isOk()) {
                            if (wrapper.data != null) {
                                if (ThreadChecker.isMainThread()) {
                                    cancelResultEvent.setValue(wrapper.data)
                                } else {
                                    cancelResultEvent.postValue(wrapper.data)
                                }
                            } else {
                                if (ThreadChecker.isMainThread()) {
                                    changeDeviceLiveData.setValue(changeDeviceResult)
                                } else {
                                    changeDeviceLiveData.postValue(changeDeviceResult)
                                }
                            }
                        } else {
                            changeDeviceLiveData.value = WrapMsgChangeDeviceRsp(wrapper.msg, null, wrapper.code, true)
                        }


                    }
                } else {
                    // The code -10086 is set only on this refused-precheck branch.
                    changeDeviceLiveData.value = WrapMsgChangeDeviceRsp(msg, null, -10086, true)
                }
                // Runs on both branches of the check, after the request has been started or the
                // refusal has been posted.
                if (ThreadChecker.isMainThread()) {
                    enableLiveData.setValue(true)
                } else {
                    enableLiveData.postValue(true)
                }
            }

        }
    }

}
