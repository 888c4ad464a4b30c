/*
 * Holds the article detail response in state-tracking live data, with the article details model as
 * its repository type.
 */
package app.article

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.network.observer.StateLiveData2
import com.ld.common.bean.ArticleDetailRsp
import com.ld.help.model.ArticleDetailsModel as ArticleRepository

class ArticleDetailViewModel : BaseViewModel<ArticleRepository>() {

    var liveData: StateLiveData2<ArticleDetailRsp?> = StateLiveData2<ArticleDetailRsp?>()
}
