/*
 * Login response fields, each nullable and defaulting to an empty string.
 */
package app.login2

data class LoginResult(
    val token:String? = "",
    val userId:String? = "",
    val userName:String? = "",
    val userAvatar:String? = "",
    val account:String? = "",
    val passwd:String? = ""
)
