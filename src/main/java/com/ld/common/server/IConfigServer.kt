/*
 * Contract for app-wide configuration and session state: IP country, global data, app update
 * checks, web links, group and lock settings, reward pop-ups, trade email and password flags,
 * activation codes, storage tokens and deep-link URIs. Many pieces come as a write or request call
 * paired with a getter, or with an observe call that takes a LifecycleOwner, so values reach
 * screens as they change.
 */
package com.ld.common.server

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import area.AreaInfo
import app.log.RewardEvent
import app.log.RewardReceiveEvent
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.global.GlobalData
import com.ld.comm.api.bean.wallet.ActivationCodeAccessBean
import com.ld.common.bean.AliStsBean
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.RegionEipBean
import com.ld.common.bean.UpdateRsp
import java.math.BigDecimal

interface IConfigServer {
    val sdkVersionCode: String

    //是否连接TCP
    var isTcpConnect: Boolean

    /**
     * 获取ipCountry
     */
    fun obtainCurrentIPCountry(): String

    /**
     * Pairs with obtainCurrentIPCountry, which returns a non-null String.
     */
    fun updateIPCountry(country: String)

    fun init()

    /**
     * 启动watchDog
     */
    fun addLifecycleWatchDog(owner: LifecycleOwner, activity: FragmentActivity)

    fun getEnableCpiSize(): Int

    fun saveEnableCpiSize(size: Int)

    /**
     * 联系客服
     *
     * @param fromModule
     */
    fun contactService(context: Context, fromModule: String)

    /**
     * 获取全局数据
     *
     * @return 全局数据
     */
    fun obtainGlobalData(): GlobalData?

    /**
     * 更新全局数据
     */
    fun updateGlobalData()

    /**
     * Unlike updateGlobalData, takes the data from the caller and accepts null.
     */
    fun updateGlobalDataCompatApi(globalData: GlobalData?)

    /**
     * 更新CPH_FLAG全局数据
     */
    fun updateCphFlag()

    /**
     * 监听全局数据变化
     */
    fun observeGlobalData(owner: LifecycleOwner, observer: Observer<GlobalData>)

    /**
     * Observers must accept a null UpdateRsp.
     */
    fun observeAppUpdate(
        owner: LifecycleOwner,
        observer: Observer<UpdateRsp?>,
        isTimeOut: Boolean
    )

    /**
     * 获取Web基础地址
     */
    fun obtainWebBaseUrl(): String

    fun obtainEmailChangePwdLink(): String

    fun obtainEmailLoginLink(): String

    fun obtainEmailRegLink(): String

    /**
     * 用于当前用户是否有购买免费试玩订单
     */
    fun existBuyRecallRecord(): Boolean

    /**
     * 标记当前用户有购买免费试玩
     */
    fun updateRecallBuyRecord(isBuy: Boolean)

    //零元购弹窗状态记录
    fun notifyShowLocalRecallView(isShow: Boolean)

    /**
     * 保存浮窗群组信息
     */
    fun setFloatGroupId(groupId: Int)

    /**
     * 设置群组列表信息
     */
    fun setGroupList(list: List<GroupRsps.DataBean>)

    /**
     * 获取群组列表信息
     */
    fun groupList(): MutableList<GroupRsps.DataBean>?

    /**
     * 获取浮窗群组ID
     */
    fun getFloatGroupId(): Int?

    /**
     * 获取IP匹配区域信息
     */
    fun obtainMatchIPArea(): AreaInfo?

    fun obtainDeviceSupportUrl(): String

    /**
     * The lock state is an Int both ways; isLockScreen returns it rather than a Boolean.
     */
    fun setLockScreen(lock: Int)

    fun isLockScreen(): Int

    /**
     * 显示零元购弹窗引导
     *
     * @param activity 调用的 Activity
     * @param fromMain 触发来源，是否是主页刷新引起
     */
    fun showRewardGuidePop(
        activity: ComponentActivity,
        fromMain: Boolean,
        force: Boolean,
        receiveJump: Boolean,
        onLoadStart: () -> Unit,
        onLoadEnd: () -> Unit,
        onEnd: (() -> Unit)?,
    )

    fun showReceiveSuccessPop(context: Context)

    fun observeRewardEvent(owner: LifecycleOwner, observer: Observer<RewardEvent>)

    /**
     * 监听一元购领取状态
     */
    fun observeReceiveStateSticky(owner: LifecycleOwner, observer: Observer<in RewardReceiveEvent?>)

    /**
     * Pairs with observeReceiveStateSticky, whose Observer<in ...> parameter also accepts an
     * observer of a supertype such as Any?.
     */
    fun removeReceiveState()

    fun hasRewardEvent(): Boolean

    /**
     * The email getter, observer and cache all use a nullable String.
     */
    fun obtainTradEmail(): String?
    fun observeTradEmail(owner: LifecycleOwner, observer: Observer<String?>)
    fun cacheTradeEmail(email: String?)
    fun hasTradePwd(): Boolean
    /**
     * Returns the server so calls chain, as changeNewUserStatus does.
     */
    fun cacheHasTradePwd(hasTradePwd: Boolean): IConfigServer

    /**
     * 新 用户奖励 key
     */
    fun obtainNewUserRewardCacheKey(): String

    fun cacheRegisterReward(reward: BigDecimal?)

    /**
     * 监听区域信息
     */
    fun observeRegion(owner: LifecycleOwner, observer: Observer<RegionEipBean?>)

    fun requestActivationCodeAccess()
    fun cacheAreaOrderList(data: List<GlobalData.AreaOrder>?)
    /**
     * Has no LifecycleOwner to end it, so removeActivationCodeAccessObserver with the same
     * observer instance is the shown way to stop it.
     */
    fun observeActivationCodeAccessForever(observer: Observer<ActivationCodeAccessBean>)
    fun removeActivationCodeAccessObserver(observer: Observer<ActivationCodeAccessBean>)

    fun changeNewUserStatus(hasReward: Boolean): IConfigServer

    fun requestObsConf()

    /**
     * getAuthAliSTSBean is the paired getter and returns a nullable AliStsBean.
     */
    fun cacheAuthAliOSSTmpToken()

    fun getAuthAliSTSBean(): AliStsBean?


    fun saveARouterUri(uri: Uri?)

    /**
     * Nullable, so callers must handle a missing URI; clearARouterUri takes isRecall, and
     * saveRecallUri is a separate setter that takes a non-null Uri.
     */
    fun getARouterUri(): Uri?

    fun clearARouterUri(isRecall: Boolean)

    fun getLoginUid(): String?

    fun saveRecallUri(uri: Uri)

    fun clearLoginWatchDog()
    /**
     * onEmpty is optional and may be passed as null; onLoaded is required.
     */
    fun onLoadCardList(
        type: LdCardType,
        onLoaded: (List<CardRsp>) -> Unit,
        onEmpty: (() -> Unit)?
    )

    fun checkAppVersion(withTimeOut: Boolean, isTest: Boolean)
}
