package app.article

import androidx.lifecycle.MutableLiveData
import app.bootstrap.ResourceStrings
import app.discovery.DiscoveryModel
import app.livedata.ApiLiveData
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.bean.ArticleItemRecord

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
}
