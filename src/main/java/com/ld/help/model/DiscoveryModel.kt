/*
 * Loads discovery cards and article categories, and sends card clicks, through the discovery API.
 */
package com.ld.help.model

import app.util.ChannelConfig
import com.ld.help.model.base.BaseDiscoveryModel
import login.LoginManager2

class DiscoveryModel : BaseDiscoveryModel() {
    suspend fun getCardList(page: String?, type: String?) =
        executeHttp(false) {
            // Channel settings are read on every call.
            ChannelConfig.current().let { discoveryApi.getCardList(page, type, it.platform, it.channelId, it.pChannelId) }
        }

    /**
     * Not wrapped in executeHttp, so cardClick failures reach the caller.
     */
    suspend fun removeCard(cardId: Int) =
        discoveryApi.cardClick(cardId, LoginManager2.instance.uid, LoginManager2.instance.token)

    suspend fun requestArticleCategoryList() = executeHttp { discoveryApi.requestArticleCategoryList() }
}
