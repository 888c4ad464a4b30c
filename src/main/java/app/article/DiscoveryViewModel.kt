package app.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bootstrap.ResourceStrings
import app.livedata.ApiLiveData
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.bean.ArticleItemRecord
import app.log.ServiceLocator
import com.ld.help.model.ArticleModel
import com.ld.help.model.DiscoveryModel
import login.LoginManager2
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch

class DiscoveryViewModel : BaseViewModel<DiscoveryModel>() {

    /**
     * NONE skips locking, so this must only be read from one thread, such as the main thread.
     */
    val categoryLazy: Lazy<List<ArticleCategoryBean>> = lazy(LazyThreadSafetyMode.NONE) { categoryDefaults() }
    /**
     * Order matters: tab positions index into this list, with notify, tutorial, news, faq at 0 to
     * 3.
     */
    val discoveryTitles: ArrayList<String> = arrayListOf(
        ResourceStrings.getString(R.string.discovery_notify),
        ResourceStrings.getString(R.string.discovery_tutorial),
        ResourceStrings.getString(R.string.discovery_news),
        ResourceStrings.getString(R.string.discovery_faq)
    )

    val categoryLiveData: ApiLiveData<List<ArticleCategoryBean>> = ApiLiveData()
    val cardLiveData: ApiLiveData<List<CardRsp>> = ApiLiveData()
    val gameRecordsLiveData: MutableLiveData<List<GameRecordBean>> = MutableLiveData()
    val articleRecordsLiveData: MutableLiveData<List<ArticleItemRecord>> = MutableLiveData()

    /** Requests the article categories into [categoryLiveData]; null when there is no model. */
    fun fetchArticleCategories() {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            categoryLiveData.value = mModel?.requestArticleCategoryList() as ApiResponse<List<ArticleCategoryBean>>?
        }
    }

    /** Reports a click on banner card [cardId]; the answer is not used. */
    fun reportCardClick(cardId: Int) {
        viewModelScope.launch {
            runCatching { mModel?.removeCard(cardId) }
        }
    }

    /** Loads the discover page's banner cards into [cardLiveData]; null when there is no model. */
    suspend fun fetchApi() {
        @Suppress("UNCHECKED_CAST")
        cardLiveData.value = mModel?.getCardList("NEW_DISCOVER", "AD") as ApiResponse<List<CardRsp>>?
    }

    /** Requests page [page] of the game list, 10 games a page, category 0 as the game list screen asks. */
    suspend fun getGameList(page: Int) =
        ServiceLocator.getApiProvider().obtainGameApi().obtainGameList(10, page, 0)

    /** Publishes the game list answer [result] into [gameRecordsLiveData]. */
    suspend fun getGameRecords(result: Result<Any?>) = GameRecordHandler(this).invoke(result)

    /** Requests the first 3 rich-text articles of category 21 (the tutorials). */
    suspend fun getArticleList() = ArticleModel().requestArticleList(
        mapOf(
            "type" to "RTEXT",
            "uid" to LoginManager2.instance.getUid(),
            "token" to LoginManager2.instance.getToken(),
            "category" to "21",
            "size" to "3",
            "current" to "1"
        )
    )

    /** Publishes the article list answer [result] into [articleRecordsLiveData]. */
    suspend fun getArticleRecords(result: Result<Any?>) = ArticleListHandler(this).invoke(result)

    /** The default categories in the discoveryTitles order: notify 22, tutorial 21, news 24, faq 23. */
    private fun categoryDefaults(): List<ArticleCategoryBean> =
        listOf(22, 21, 24, 23).mapIndexed { i, id -> ArticleCategoryBean(id, discoveryTitles[i]) }
}
