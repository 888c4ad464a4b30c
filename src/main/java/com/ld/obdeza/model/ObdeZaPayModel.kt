package com.ld.obdeza.model

import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.IpRsp
import com.ld.common.bean.ReserveInfo
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.utils.AppConfig
import com.ld.network.entity.ApiResponse
import com.ld.pay.model.BasePayModel
import com.ld.obdeza.api.ApiHomeService
import network.ApiManager
import app.pay.DeviceSigner
import java.util.TimeZone

class ObdeZaPayModel : BasePayModel() {

    /**
     * Created on first use and then reused, so building the model sends no request and every call
     * shares one ApiHomeService.
     */
    private val homeService: Lazy<ApiHomeService> = lazy {
        createHomeService()
    }

    private fun createHomeService(): ApiHomeService {
        return ApiManager.instance.create(ApiHomeService::class.java)
    }

    fun getHomeService(): ApiHomeService = homeService.value

    suspend fun buyDevice(
        uid: String?,
        token: String?,
        priceId: String?,
        num: Int,
        ipPriceId: Int?,// ip商品价格id
        area: String?// 地区
    ): ApiResponse<ObdeZaPayBean> {
        // The error toast is suppressed, so the caller must surface a failure itself; the other
        // calls here use executeHttp's default.
        return executeHttp(
            isShowErrToast = false
        ) {
            // Goes through apiService from BasePayModel, not the home service, unlike getPhoneBuy,
            // which orders through buyPhone on ApiHomeService.
            // The device identity headers are signed per call; a signing failure fails the order.
            val sign = DeviceSigner.getSignHeaders().getOrThrow()
            apiService.buyDevice(
                uid, token, priceId, num, ipPriceId, area, 1, TimeZone.getDefault().id,
                sign.androidId, sign.uuid, sign.sign
            )
        }
    }

    suspend fun cancelOrder(
        uid: String,
        token: String,
        orderId: String?,
        showToast: Boolean = false
    ): ApiResponse<Any> {
        // A toast on failure appears only when the caller passes showToast = true; by default a
        // failed cancel stays silent.
        return executeHttp(isShowErrToast = showToast) {
            apiService.cancelOrder(
                uid, token, orderId
            )
        }
    }


    //获取独享IP列表
    suspend fun getIpList(
        priceType: Int,
        payType: Int,
        vipType: Int // 会员类型 会员类型（ 1：普通用户 2：钻石 3：铂金)
    ): ApiResponse<List<IpRsp>> {
        return executeHttp {
            getHomeService().getIpList(priceType, payType, vipType)
        }
    }

    //获取新手专享组件
    suspend fun getNewbieList(
        uid: String?,
        priceType: Int,
        cardType: Int,//1：普通用户 2：钻石
        payType: Int,
        category: String
    ): ApiResponse<List<ObdeZaPriceBean>> {
        return executeHttp {
            // The channel ids are read from AppConfig on each call, so the server sees the current
            // build values without the caller passing them; ver 1 is the price-list API version.
            val sign = DeviceSigner.getSignHeaders().getOrThrow()
            getHomeService().getNewbielist(
                uid,
                priceType,
                cardType,
                payType,
                1,
                category,
                AppConfig.getInstance().channelId,
                AppConfig.getInstance().pchannelId,
                sign.androidId, sign.uuid, sign.sign
            )
        }
    }

    /**
     * 获取预留信息
     */
    suspend fun getReserve(
        uid: String,
        token: String,
        priceId: Int,
    ): ApiResponse<ReserveInfo> {
        return executeHttp {
            getHomeService().getReserve(uid, token, priceId)
        }
    }

    /**
     * 下单
     */
    suspend fun getPhoneBuy(
        uid: String,
        token: String,
        priceId: Int,
        num: Int,
        ipId: Int,
        area: String?,
    ): ApiResponse<ObdeZaPayBean> {
        return executeHttp {
            val sign = DeviceSigner.getSignHeaders().getOrThrow()
            getHomeService().getPhoneBuy(
                uid, token, priceId, num, ipId, area, 1, TimeZone.getDefault().id,
                sign.androidId, sign.uuid, sign.sign
            )
        }
    }

    /**
     * 获取--选择云手机组件定价
     * uid                   用户id
     * priceType	        类型：1=云手机；2=独享IP
     * cardType	            会员类型（ 1：普通用户 2：钻石 3：铂金）
     * payType	            支付类型  1：支付宝、 2：微信、 3：聚合支付、10：支付宝原生、11：微信原生
     * area                 地区
     * autoPay              默认 10
     */
    suspend fun getObdeZaPriceList(
        uid: String?,
        priceType: Int,
        cardType: Int,//1：普通用户 2：钻石
        payType: Int,
        area: String? = null,
        autoPay: Int = 10
    ): ApiResponse<List<ObdeZaPriceBean>> {
        return executeHttp {
            // The channel ids and ver are added here in the same way as for the newbie list.
            val sign = DeviceSigner.getSignHeaders().getOrThrow()
            getHomeService().getYPPlist(
                uid,
                priceType,
                cardType,
                payType,
                1,
                AppConfig.getInstance().channelId,
                AppConfig.getInstance().pchannelId,
                area,
                autoPay,
                sign.androidId, sign.uuid, sign.sign
            )
        }
    }
}
