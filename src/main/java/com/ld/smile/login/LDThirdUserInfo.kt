/*
 * Holds a third-party account's email and type; either may be null.
 */
package com.ld.smile.login

data class LDThirdUserInfo(val thirdEmail: String?, val thirdType: String?)
