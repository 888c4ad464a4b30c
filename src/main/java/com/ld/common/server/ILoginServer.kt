/*
 * Gives read access to the logged-in user: uid, token, name, avatar, login type, and a nullable
 * email and LoginBean. It also logs out from an Activity. For third-party logins,
 * notifyUpdateThirdBindState, which is main-thread only, pairs with observeThirdBindStateChange,
 * whose observers receive a String.
 */
package com.ld.common.server

import android.app.Activity
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ld.common.bean.LoginBean

interface ILoginServer {

    fun getLoginType() : Int
    fun getEmail(): String?
    fun getUid(): String
    fun getToken(): String
    fun getUserName(): String
    fun getAvatarUrl(): String
    fun getUserInfo(): LoginBean?

    fun loginOut(current: Activity)

    fun isThirdLoginType(): Boolean

    /**
     * 通知更新：Facebook|Google登录后修改手机号、邮箱、Google绑定手机号
     */
    @MainThread
    fun notifyUpdateThirdBindState(bindEmail: String)

    /**
     * 三方登录(facebook/GG...)绑定手机号、邮箱,监听状态变化
     * 场景：三方登录的用户，登出。用GG登陆来修改手机号, 再次返回app, 更新手机号状态
     */
    fun observeThirdBindStateChange(owner: LifecycleOwner, observer: Observer<String>)

}
