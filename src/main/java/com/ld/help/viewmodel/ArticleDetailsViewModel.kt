/*
 * Fetches one article's details for the current user and publishes the result to a LiveData that
 * the UI observes.
 */
package com.ld.help.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.ArticleDetailRsp
import com.ld.help.model.ArticleDetailsModel
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import account.UserSession

class ArticleDetailsViewModel : BaseViewModel<ArticleDetailsModel>() {

    /**
     * The caller must set this before loading, because the id 0 would be sent as "0".
     */
    var articleId = 0

    // 文章详情
    val articleDetailLiveData = StateLiveData2<ArticleDetailRsp>()

    //获取文章详情
    fun loadArticleDetail() {
        viewModelScope.launch {
            // If mModel is null, the LiveData receives null.
            articleDetailLiveData.value =
                mModel?.getArticleDetail(articleId.toString(), UserSession.getInstance().getUid())
        }

    }


}
