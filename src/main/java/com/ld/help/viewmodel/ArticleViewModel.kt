/*
 * Pages through the articles of one category and publishes each response to a single LiveData.
 * requestArticleList builds the query from session credentials and paging state, while
 * loadNextPage reads the page count of the last response to decide whether to fetch again.
 */
package com.ld.help.viewmodel

import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.bean.ArticleItemBean
import com.ld.help.model.ArticleModel
import com.ld.network.observer.StateLiveData
import kotlinx.coroutines.launch
import session.UserSession

class ArticleViewModel : BaseViewModel<ArticleModel>() {
    // 栏目ID
    private var categoryId = 0

    // 栏目这项
    private var category: ArticleCategoryBean? = null

    // 页大小
    private val pageSize = 1000

    // 当前页(第一页)
    private var currentPage = 1

    private val articleListLiveData = StateLiveData<ArticleItemBean>()
    fun getArticleListLiveData(): StateLiveData<ArticleItemBean> = articleListLiveData
    val viewLiveData = MutableLiveData<View>()

    //加载下一页
    fun loadNextPage(onEnd: () -> Unit) {
        // This does nothing until a response with data has arrived, so call requestArticleList
        // first.
        if (articleListLiveData.value?.data != null) {
            // For example, with pages=3 and currentPage=3, onEnd runs and nothing is sent. With
            // currentPage=2, it becomes 3 and page 3 is requested.
            if (currentPage < articleListLiveData.value!!.data!!.pages) {
                currentPage++
                requestArticleList(false)
            } else {
                onEnd()
            }
        }


    }


    /**
     * 获取文章列表
     * @param isRefresh 是否刷新
     */
    fun requestArticleList(isRefresh: Boolean) {
        // A non-refresh call keeps the current page, which loadNextPage has already advanced.
        if (isRefresh) {
            currentPage = 1
        }
        viewModelScope.launch {
            val uid = UserSession.getInstance().getUid()
            val token = UserSession.getInstance().getToken()
            val map = ArrayMap<String, String>()
            map["type"] = "RTEXT"
            map["uid"] = uid
            map["token"] = token
            // The id is re-read from category on every request, so a value from setCategoryId is
            // replaced, and a null category sends 0.
            categoryId = category?.id ?: 0
            map["category"] = categoryId.toString()
            map["size"] = pageSize.toString()
            map["current"] = currentPage.toString()
            // Each response replaces the previous value, and pages are not merged here.
            articleListLiveData.value =
                mModel?.requestArticleList(
                    map
                )
        }

    }

    fun getCategory(): ArticleCategoryBean? = category

    fun setCategory(bean: ArticleCategoryBean?) {
        this.category = bean
    }

    fun getCategoryId() = categoryId

    fun setCategoryId(id: Int) {
        this.categoryId = id
    }

    fun getPageSize() = pageSize

    fun getCurrentPage() = currentPage

    fun setCurrentPage(current: Int) {
        this.currentPage = current
    }

}
