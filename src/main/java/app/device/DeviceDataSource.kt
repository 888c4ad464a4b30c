package app.device

import com.ld.base.arch.base.android.BaseModel
import com.ld.help.api.ApiDiscoveryService
import com.ld.help.bean.ArticleItemBean
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiResponse
import network.ApiManager

/**
 * Model of the discovery article lists: the article-list request, run by callers through
 * executeHttp. A missing body becomes an empty response.
 */
class DeviceDataSource : BaseModel() {

    private val discoveryApi by lazy { ApiManager.retrofit().create(ApiDiscoveryService::class.java) }

    suspend fun getNewArticles(params: Map<String, String>): ApiResponse<ArticleItemBean> =
        discoveryApi.requestArticleList(params) ?: ApiEmptyResponse(-1, "", null)
}
