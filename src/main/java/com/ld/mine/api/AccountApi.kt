/*
 * Retrofit endpoint that asks the server whether the account identified by uid and token is
 * invalid, returning Result<AccountInvalidBean>.
 */
package com.ld.mine.api

import com.ld.mine.bean.AccountInvalidBean
import me.kang.engine.http.Result
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {
    @POST("api/rest/user/invalid/check")
    suspend fun checkAccountInvalid(
        @Query("uid") uid: String,
        @Query("token") token: String
    ): Result<AccountInvalidBean>
}
