/*
 * Backs the discovery screen with tab titles, a fixed header icon list and several network loads,
 * each publishing to its own LiveData for the UI to observe. Each loader runs in viewModelScope:
 * the game list and banner go through runNetJob or launch, and categories and banners come from
 * mModel. Tutorial articles come from a separately created ArticleModel. Results are parsed and
 * written to LiveData, and card-click tracking only logs its outcome.
 */
package com.ld.help.viewmodel

import threading.ThreadChecker
import android.content.Context
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.bean.ArticleItemRecord
import com.ld.help.bean.DicoveryHeaderIconBean
import com.ld.help.model.ArticleModel
import com.ld.help.model.DiscoveryModel
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.observer.StateLiveData
import kotlinx.coroutines.launch
import me.kang.engine.runNetJob
import resources.ResourceStrings
import session.UserSession

/**
 * 发现页面模块的数据仓库
 */
class DiscoveryViewModel : BaseViewModel<DiscoveryModel>() {

    /**
     * 发现页的标签标题
     */

    val discoveryTabs = arrayListOf(
        ResourceStrings.getStringRes(R.string.discovery_notify),
        ResourceStrings.getStringRes(R.string.discovery_tutorial),
        ResourceStrings.getStringRes(R.string.discovery_news),
        ResourceStrings.getStringRes(R.string.discovery_faq),
    )

    /**
     * 云空间&root
     */
    fun buildHeaderIcons(context: Context): List<DicoveryHeaderIconBean> {
        // Builds a new list on every call, always with the cloud-disk entry first and the ROOT
        // entry second; drawables are resolved from the supplied context.
        return mutableListOf<DicoveryHeaderIconBean>().apply {
            add(
                DicoveryHeaderIconBean(
                    R.mipmap.ic_discovery_cloud_disk,
                    ContextCompat.getDrawable(context, com.ld.help.R.drawable.bg_cloud_disk_shape),
                    context.getString(R.string.upload_cloud_disk), 0, true
                )
            )
            // The ROOT label is a literal, not a string resource, so it stays the same in every
            // locale.
            add(
                DicoveryHeaderIconBean(
                    R.mipmap.ic_discovery_root,
                    ContextCompat.getDrawable(context, com.ld.help.R.drawable.bg_root_shape),
                    "ROOT", 1, false
                )
            )
        }
    }

    /**
     * 获取游戏列表数据
     */
    val gameRecordLiveData = MutableLiveData<List<GameRecordBean>>()
    fun loadGamePreList() {

        viewModelScope.runNetJob(request = {
            ServerManager.getInstance()
                .obtainGameApi().obtainGameList(10, 1)
        }, success = {
            val model = ApiResultParser.parseWrapper(it)
            model?.let { it1 ->
                if (it1.isOk()) {
                    // A null parse result or a non-OK response leaves gameRecordLiveData
                    // unchanged, but an OK response with no data still publishes null records.
                    val records = it1.data?.records
                    // Setting value works only on the main thread, and postValue delivers later.
                    // Branching keeps the update synchronous when the callback is already on the
                    // main thread.
                    if (ThreadChecker.isMainThread()) {
                        gameRecordLiveData.value = records
                    } else {
                        gameRecordLiveData.postValue(records)
                    }
                }
            }
        })
    }

    /**
     * 游戏教程
     */
    val tutorialLiveData = MutableLiveData<List<ArticleItemRecord>>()
    fun loadTutorialList() {
        // Reads uid and token from the current session each time the request runs, so a changed
        // login is picked up. The options ask for page 1 with size 3, category "21" and type
        // RTEXT.
        viewModelScope.runNetJob(request = {
            val uid = UserSession.current().getUid()
            val token = UserSession.current().getToken()

            val options: MutableMap<String, String> = ArrayMap()
            options["type"] = "RTEXT"
            options["uid"] = uid
            options["token"] = token
            options["category"] = "21"
            options["size"] = "3"
            options["current"] = "1"

            articleModel.requestArticleItems(options)
        }, success = {
            val dataModel = ApiResultParser.parseArticle(it).getOrNull()
            val records = dataModel?.records
            if (ThreadChecker.isMainThread()) {
                // A failed parse gives null through getOrNull, and that null is still published.
                // Observers must accept null here, unlike the game list, which skips non-OK
                // responses.
                tutorialLiveData.value = records
            } else {
                tutorialLiveData.postValue(records)
            }
        })
    }


    /**
     * 文章分类查询
     */
    val categoryLiveData = StateLiveData<List<ArticleCategoryBean>>()
    @Deprecated("服务端没有国际化处理",  replaceWith = ReplaceWith("走本地逻辑"))
    fun requestArticleList( ) {
        viewModelScope.launch {
            // If mModel is null, the safe call assigns null to categoryLiveData.
            categoryLiveData.value = mModel?.requestArticleCategoryList()
        }

    }

    /**
     * 文章
     */
    private val articleModel: ArticleModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE does no locking, so first access from two threads at once
        // could create two ArticleModel instances.
        createArticleModel()
    }
    private fun createArticleModel(): ArticleModel {
        return ArticleModel()
    }



    /**
     * 横幅
     */
    val bannerLiveData = StateLiveData<List<CardRsp>>()
    fun obtainBannerList() {
        viewModelScope.launch {
            // Requests cards for the "NEW_DISCOVER" and "AD" arguments; a null mModel assigns
            // null.
            bannerLiveData.value = mModel?.getCardList("NEW_DISCOVER", "AD")
        }
    }


    /**
     * 上报卡片点击
     * @param cardId Int
     */
    fun trackCardClick(cardId: Int) {
        // When mModel is null, the request yields an ApiErrorResponse wrapping
        // IllegalArgumentException instead of calling the server. Success only logs the isSuccess
        // flag.
        viewModelScope.runNetJob(
            request = {
                mModel?.trackCardClick(cardId) ?: ApiErrorResponse(IllegalArgumentException("mModel is null"))
            },
            success = { data ->
                ServerManager.logInfo(msg = "card[$cardId] click report state:${data.isSuccess}")
            }
        )
    }

}
