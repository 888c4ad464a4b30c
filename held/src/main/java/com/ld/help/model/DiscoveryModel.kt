package com.ld.help.model

import com.ld.help.model.base.BaseDiscoveryModel

class DiscoveryModel : BaseDiscoveryModel() {
    /**
     * Page and type may be null and are passed through unchanged.
     */
    suspend fun getCardList(page: String?, type: String?) =
        executeHttp(false) {
            getDiscoveryApi().getCardList(page, type)
        }

    /**
     * Not wrapped in executeHttp, so the raw API result and any exception reach the caller.
     */
    suspend fun removeCard(cardId: Int) =
        getDiscoveryApi().removeCard(cardId)

    suspend fun requestArticleCategoryList() = executeHttp { getDiscoveryApi().requestArticleCategoryList() }
}
