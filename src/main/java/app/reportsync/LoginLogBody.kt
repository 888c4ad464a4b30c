/*
 * Gson body for the login log: each property is sent under the snake_case key in its
 * SerializedName, and appId falls back to its default when not passed.
 */
package app.reportsync

import com.google.gson.annotations.SerializedName

data class LoginLogBody(
    @SerializedName("uid") val uid: String,
    @SerializedName("token") val token: String,
    @SerializedName("app_id") val appId: String = "8889",
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("pchannel_id") val pchannelId: String,
    @SerializedName("report_time") val reportTime: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("locale") val locale: String
)
