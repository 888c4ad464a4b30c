/*
 * Login provider contract: start a login, log out, and handle activity results, which also receive
 * the login parameters.
 */
package com.ld.login

import android.content.Intent
import login.LoginParams

/**
 * 登录接口
 * 功能：提供登录、登出、Activity回调处理
 */

interface SmileLogin {

    fun login(loginConfig: LoginParams)

    fun logout()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, loginConfig: LoginParams)
}
