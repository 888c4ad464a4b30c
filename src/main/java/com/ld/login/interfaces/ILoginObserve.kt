/*
 * Observer that is told the current login state, true when logged in.
 */
package com.ld.login.interfaces

interface ILoginObserve {

    /**
     * 登录状态
     */
    fun observeLoginStatus(isLogin : Boolean)
}
