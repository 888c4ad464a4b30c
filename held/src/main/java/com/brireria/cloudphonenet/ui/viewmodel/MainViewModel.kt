/*
 * Holds the main screen's state and starts each request in viewModelScope, writing results into
 * the live-data fields the screen observes. If the model is null, the splash cards and login
 * result are set to null. getBuyOrder loads the user's global data and passes each part to the ad
 * and config servers. It fires refreshEvent when the result code differs from the token handler's
 * login code.
 */
package com.brireria.cloudphonenet.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.LoginBean
import com.ld.common.server.IAdBusinessServer
import com.ld.common.server.IConfigServer
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.ILogServer
import com.ld.common.server.ServerManager
import com.ld.login.LoginMethod
import com.ld.network.observer.StateLiveData2
import com.brireria.cloudphonenet.ui.model.MainModel
import session.UserSession
import apiconfig.LegacyApiConfig
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel<MainModel>() {
    val loginResult = StateLiveData2<LoginBean>()
    val cardList = StateLiveData2<List<CardRsp>>()
    val refreshEvent = SingleLiveEvent<Boolean>()
    var firstLaunch = true

    /*
        加载开屏广告
     */
    fun getSplashAD() {
        viewModelScope.launch {
            // Asks for cards tagged "START" and "AD" and replaces any earlier list.
            cardList.value = model?.getCardList("START", "AD")
        }
    }

    /**
     *  自动登陆
     */
    fun autoLogin(language:String) {
        viewModelScope.launch {
            // Uses the automatic login method and passes the language through unchanged.
            loginResult.value = model?.loginByPlatform(LoginMethod.AUTO, language)
        }
    }

    fun uploadLog(context: Context){
        viewModelScope.launch {
            // Both calls run in turn in one coroutine. If a server is not registered, the !!
            // throws and the log report is skipped.
            ServerManager.getServer<IBrireRiaSdkServer>(IBrireRiaSdkServer::class.java)!!.updateObsParams()
            ServerManager.getServer<ILogServer>(ILogServer::class.java)!!.reportWithAppLog(context)
        }
    }

    fun getBuyOrder() {
        viewModelScope.launch {
            val result = model?.getGlobalData(
                packageName = "CPH",
                userid = UserSession.getInstance().uid
            )
            // Null when the model or its response is null; every step below must handle a null
            // globalData.
            val globalData = result?.data
            ServerManager?.configServer?.updateGlobalDataCompatApi(globalData)

            // 设置闪屏控制
            if(globalData != null && globalData.isNewUser == 1){
                ServerManager?.adBusinessServer?.updateSplashCond(
                    type = IAdBusinessServer.SplashCondMode.NEW_USER, data = true
                )
            }else{
                ServerManager?.adBusinessServer?.updateSplashCond(
                    type = IAdBusinessServer.SplashCondMode.NEW_USER, data = false
                )

                if(globalData == null){
                    ServerManager?.logWarning("server-data not support check ad conf")
                }
            }

            // True only when data exists and isShowAd equals 1.
            ServerManager?.adBusinessServer?.updateSplashCondWithRemote(
                data = globalData != null && globalData.isShowAd == 1
            )

            // An empty string is sent when there is no region code.
            ServerManager.getServer<IConfigServer>(IConfigServer::class.java).updateIPCountry(globalData?.regionCode ?: "")
            // 根据新人奖励，全局更新新人活动入口状态
            val register = globalData?.registReward
            ServerManager?.logInfo(msg = "新客活动奖励: ${register}")
            // The new-user status is true whenever any reward object exists. The reward is cached
            // through a safe call on the returned server.
            ServerManager.getServer<IConfigServer>(IConfigServer::class.java).changeNewUserStatus(register != null)?.cacheRegisterReward(register)
            // 缓存会场商品列表
            ServerManager.getServer<IConfigServer>(IConfigServer::class.java).cacheAreaOrderList(globalData?.areaOrderExt)
            // 缓存交易密码
            ServerManager.getServer<IConfigServer>(IConfigServer::class.java)
                .cacheHasTradePwd(!globalData?.tradeAccount.isNullOrEmpty())
                .cacheTradeEmail(globalData?.tradeAccount)
            // 存储锁屏次数
            ServerManager.getServer<IConfigServer>(IConfigServer::class.java).setLockScreen(globalData?.lockScreen ?: 0)
            // 提前加载视频质量
            ServerManager.getServer<IConfigServer>(IConfigServer::class.java).cacheVideoQuality()
            // 返回码与登录码不一致时通知刷新
            if(result?.code != LegacyApiConfig.getTokenHandler()?.loginCode){
                refreshEvent.value = true
            }
        }
    }
}
