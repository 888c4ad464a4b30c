/*
 * Enumerates the login methods, with AUTO and NONE alongside the named ones.
 */
package com.ld.login

enum class LoginMethod {
    AUTO,
    NONE,
    FACEBOOK,
    GOOGLE,
    LINE,
    EMAIL,
    MOBILE
}
