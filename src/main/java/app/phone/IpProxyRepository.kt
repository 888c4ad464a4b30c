/*
 * Queries IP proxy options and price lists for the logged-in user through the proxy API from
 * ServiceLocator. Both methods read uid and token from LoginManager2 on every call. Each turns a
 * non-zero response code into an empty result instead of throwing.
 */
package app.phone

import com.ld.base.arch.base.android.BaseModel
import com.ld.comm.api.bean.ipproxy.IpProxyOptionQueryReq
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpProxyPriceListReq
import app.log.ServiceLocator
import login.LoginManager2

/**
 * Repository for IP proxy option and price list queries.
 */
class IpProxyRepository : BaseModel() {

    /** 查询代理选项 (queryType=2) */
    suspend fun queryIpProxyOptions(page: String): IpProxyOptionRespV2? {
        // The !! in the call below throws NullPointerException before any request when uid or
        // token is unset.
        val uid = LoginManager2.instance.uid
        val token = LoginManager2.instance.token
        val req = IpProxyOptionQueryReq(page = page, ver = 2)
        val response = ServiceLocator.apiProvider.obtainProxyApi().queryIpProxyOptionsV2(
            uid = uid!!, token = token!!, request = req
        )
        // Code 0 with null data also returns null, while data of another type throws
        // ClassCastException.
        return if (response.code == 0) response.data as IpProxyOptionRespV2? else null
    }

    /** 根据代理IP选项查询价格列表 */
    suspend fun queryIpProxyPriceList(
        priceType: Int,
        provider: String?,
        ipType: Int?,
        country: String?,
        bandWidth: String?
    ): List<IpProxyPackageBean> {
        val uid = LoginManager2.instance.uid
        val token = LoginManager2.instance.token
        val req = IpProxyPriceListReq(
            priceType = priceType, provider = provider, ipType = ipType,
            country = country, bandWidth = bandWidth
        )
        val response = ServiceLocator.apiProvider.obtainProxyApi().getIpProxyPriceList(
            uid = uid!!, token = token!!, request = req
        )
        // A non-zero code and null data both give an empty list, so callers see no packages in
        // either case.
        return if (response.code == 0) {
            @Suppress("UNCHECKED_CAST")
            (response.data as List<IpProxyPackageBean>?) ?: emptyList()
        } else {
            emptyList()
        }
    }
}
