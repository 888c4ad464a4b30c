/*
 * Fetches the game list for the advertiser ID and URI, updates the helper's loading state and list
 * LiveData, then passes the list to the callback through runMain.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.LDLoadingState
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.runMain

object PreloadGameListCoroutine {

    suspend operator fun invoke(uri: String?, callback: (List<LDGameInfo?>?) -> Unit) {
        try {
            LDGameHelper.loadingState = LDLoadingState.LOADING
            val advertiserId =
                LDIdentifiers.cacheAndReturnIdentifiers().advertiserId
            // A missing or empty advertiser ID ends the load as FAILED with a null list posted,
            // and the callback is not called.
            if (advertiserId.isNullOrEmpty()) {
                LDGameHelper.loadingState = LDLoadingState.FAILED
                LDGameHelper.gameListLiveData.postValue(null)
                return
            }
            val json = LDGameHelper.mRepository.fetchGameList(advertiserId, uri ?: "")
            // A null response still counts as FAILED but is posted and passed to the callback.
            LDGameHelper.loadingState =
                if (json == null) LDLoadingState.FAILED else LDLoadingState.SUCCESS
            LDGameHelper.gameListLiveData.postValue(json)
            runMain {
                callback(json)
            }
        } catch (e: Throwable) {
            // A thrown error also ends as FAILED with a null list.
            LDGameHelper.loadingState = LDLoadingState.FAILED
            LDGameHelper.gameListLiveData.postValue(null)
        }
    }

}
