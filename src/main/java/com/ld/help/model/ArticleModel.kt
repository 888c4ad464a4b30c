/*
 * Requests an article list using the given map; the !! makes a null API result throw inside
 * executeHttp.
 */
package com.ld.help.model

import com.ld.help.model.base.BaseDiscoveryModel

class ArticleModel : BaseDiscoveryModel() {
    suspend fun requestArticleList(map: Map<String, String>) =
        executeHttp { discoveryApi.requestArticleList(map)!! }
}
