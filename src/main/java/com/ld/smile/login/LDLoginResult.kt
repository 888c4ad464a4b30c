/*
 * Login outcome holding the token, user id, name and avatar, all nullable.
 */
package com.ld.smile.login

data class LDLoginResult(
    val token : String? = "",
    val userId : String? = "",
    val userName : String? = "",
    val userAvatar : String? = ""
)
