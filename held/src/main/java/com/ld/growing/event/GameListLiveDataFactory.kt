/*
 * Supplies a fresh UnPeekLiveData holding a game-info list, built to accept null values, on each
 * invocation.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo
import com.ld.smile.util.UnPeekLiveData

internal object GameListLiveDataFactory : () -> UnPeekLiveData<ArrayList<LDGameInfo>> {

    override fun invoke(): UnPeekLiveData<ArrayList<LDGameInfo>> {
        return UnPeekLiveData.Builder<ArrayList<LDGameInfo>>()
            .setAllowNullValue(true)
            .create()
    }
}
