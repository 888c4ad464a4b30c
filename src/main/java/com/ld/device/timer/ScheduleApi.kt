/*
 * Declares the device task endpoints for list, start, remove, stop and change. Each is a suspend
 * POST that sends its arguments as query parameters and gets its reply wrapped in Result. The
 * shared instance is built from ServiceFactory's default the first time api is read.
 */
package com.ld.device.timer

import app.api.ServiceFactory
import com.ld.device.timer.bean.RemoteTaskBean
import login.LoginManager2
import me.kang.engine.http.Result
import retrofit2.http.POST
import retrofit2.http.Query

interface ScheduleApi {
    /**
     * Only uid is sent here, with no token.
     */
    @POST("api/rest/cph/device/task/list")
    suspend fun queryTaskList(@Query("uid") uid: String): Result<List<RemoteTaskBean>>?

    // uid and token default to the signed-in user
    @POST("api/rest/cph/device/task/start")
    suspend fun createTask(
        @Query("deviceId") deviceIds: String,
        @Query("plan") plan: String,
        @Query("runTime") runTime: String,
        @Query("id") taskId: String? = null,
        @Query("uid") uid: String = LoginManager2.instance.uid,
        @Query("token") token: String = LoginManager2.instance.token,
    ): Result<Boolean>

    /**
     * Retrofit sends an array query value as one "ids" parameter per element.
     */
    @POST("api/rest/cph/device/task/remove")
    suspend fun deleteTask(
        @Query("ids") ids: Array<Int>,
        @Query("uid") uid: String,
        @Query("token") token: String,
    ): Result<Boolean>?

    @POST("api/rest/cph/device/task/stop")
    suspend fun pauseTask(
        @Query("id") taskId: String,
        @Query("uid") uid: String,
        @Query("token") token: String,
    ): Result<Boolean>?

    @POST("api/rest/cph/device/task/change")
    suspend fun changeTask(@Query("id") taskId: String?, @Query("deviceId") deviceIds: String,
                           @Query("plan") plans: String,
                           @Query("runTime") runTime: String,
                           @Query("uid") uid: String, @Query("token",) token: String
    ): Result<Boolean>

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first reads get the same
        // instance.
        val api: ScheduleApi by lazy { ServiceFactory.getDefault().createService(ScheduleApi::class.java) }
    }
}
