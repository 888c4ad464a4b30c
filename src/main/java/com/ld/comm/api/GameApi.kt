/*
 * Declares two Retrofit calls for game content: one records a view of a game by id, the other
 * pages games by category; neither sends uid or token.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.game.GameRecordBean

import retrofit2.http.POST
import retrofit2.http.Query

interface GameApi {

    @POST("api/rest/discovery/game/view")
    suspend fun updateAccessLog(@Query("id") gameId: Long): LDResultWrapper<Any>

    /**
     * pageSize and pageIndex go out under the query keys size and current, the same paging keys
     * the device list calls use.
     */
    @POST("api/en/discovery/game/list")
    suspend fun obtainGameList(
        @Query("size") pageSize: Int, @Query("current") pageIndex: Int,
        @Query("category") category: Int,
    ): LDResultWrapper<LdDataPage<GameRecordBean>>
}
