/*
 * Fetches one article's details for a user through the base class HTTP helper.
 */
package com.ld.help.model

import com.ld.help.model.base.BaseDiscoveryModel

class ArticleDetailsModel : BaseDiscoveryModel() {
    suspend fun getArticleDetail(id: String, uid: String) =
        executeHttp { discoveryApi.getArticleDetail(id, uid) }
}
