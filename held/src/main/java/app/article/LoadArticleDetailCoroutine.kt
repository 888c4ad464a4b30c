/*
 * Fetches the detail of the view model's article for the logged-in user, then posts the HTTP
 * result straight into the view model's live data.
 */
package app.article

import login.LoginManager2

class LoadArticleDetailCoroutine(
    private val viewModel: ArticleDetailsViewModel
) {
    suspend operator fun invoke() {
        val liveData = viewModel.liveData

        val asset = viewModel.repo.value

        val articleId = viewModel.articleId
        val uid = LoginManager2.getInstance().getUid()

        val result = asset.executeHttp {
            getArticleDetail(articleId, uid)
        }

        liveData.setValue(result)
    }
}
