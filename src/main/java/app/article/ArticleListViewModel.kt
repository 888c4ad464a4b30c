/*
 * Loads the articles of the selected category and publishes them through articles. refresh builds
 * request parameters from the login state, the category and the paging fields. It runs the call in
 * viewModelScope, so the call is cancelled when the view model is cleared.
 */
package app.article

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.bean.ArticleItemBean
import kotlinx.coroutines.launch
import app.livedata.ApiLiveData
import app.device.DeviceDataSource
import login.LoginManager2
import collection.ParamMap

class ArticleListViewModel : BaseViewModel<DeviceDataSource>() {

    var category: ArticleCategoryBean? = null

    /**
     * One page holds up to 1000 items, so a single request covers most categories.
     */
    val pageSize = 1000
    var currentPage = 1
    val articles = ApiLiveData<ArticleItemBean>()

    val viewLiveData = MutableLiveData<View>()

    fun refresh(refresh: Boolean) {
        // refresh(true) resets to page 1, and refresh(false) sends currentPage unchanged.
        if (refresh) {
            currentPage = 1
        }
        viewModelScope.launch {
            val uid = LoginManager2.getInstance().getUid()
            val token = LoginManager2.getInstance().getToken()
            val params = ParamMap<String, String>().apply {
                put("type", "RTEXT")
                put("uid", uid)
                put("token", token)
                // A null category is sent as "0".
                put("category", (category?.id ?: 0).toString())
                put("size", pageSize.toString())
                put("current", currentPage.toString())
            }
            // When mModel is null, run is skipped and articles is set to null.
            articles.value = mModel?.run {
                executeHttp { getNewArticles(params) }
            }
        }
    }

}
