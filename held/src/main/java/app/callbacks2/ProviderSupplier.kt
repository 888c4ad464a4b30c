/*
 * Builds a per-screen object chosen by mode and returns it as Any?, so each caller must cast the
 * result to the type its mode produces. Mode 0 gives a CountDownDelegate for BindEmailActivity
 * wired to an ObtainCodeCountdownListener. Mode 1 gives a CommentAdapter built on the activity's
 * comment handler. Mode 2 gives a mutable list of two ArticleFragments. Any other mode gives a
 * Boolean read from the UploadApkFragment arguments.
 */
package app.callbacks2

import android.os.Bundle
import com.ld.comment.CommentAdapter
import com.ld.common.R
import com.ld.common.delegate.CountDownDelegate
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.fragment.ArticleFragment
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.obdeza.activity.BindEmailActivity
import com.ld.obdeza.fragment.UploadApkFragment
import app.comment.action.CommentClickHandler

/**
 * 按 mode 提供对象：
 * 0 = BindEmailActivity 的倒计时委托；
 * 1 = WebArticleDetailsActivity 的评论适配器；
 * 2 = NewDiscoverFragment 的教程、通知两个文章 Fragment；
 * 其余 = UploadApkFragment arguments 中的上传模式标志（缺省 true）。
 */
class ProviderSupplier(
    val source: Any?,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val a = source as BindEmailActivity
                val id = BindEmailActivity.DEFAULT_INDEX
                return CountDownDelegate(
                    a,
                    ObtainCodeCountdownListener(a)
                )
            }
            1 -> {
                val a = source as WebArticleDetailsActivity
                val id = WebArticleDetailsActivity.defaultValue
                return CommentAdapter(a.commentHandlerLazy.value as CommentClickHandler)
            }
            2 -> {
                val f = source as NewDiscoverFragment
                // Categories 21 and 22, with their localized titles, are put under the same
                // argument key, so each ArticleFragment receives exactly one category. The list
                // order is tutorial first and notify second.
                val c1 = ArticleCategoryBean(21, f.getString(R.string.discovery_tutorial))
                val b1 = Bundle().also { it.putParcelable("key_article_category", c1) }
                val a1 = ArticleFragment().also { it.setArguments(b1) }
                val c2 = ArticleCategoryBean(22, f.getString(R.string.discovery_notify))
                val b2 = Bundle().also { it.putParcelable("key_article_category", c2) }
                val a2 = ArticleFragment().also { it.setArguments(b2) }
                return mutableListOf(a1, a2)
            }
            else -> {
                val f = source as UploadApkFragment
                val args = f.getArguments()
                // A missing arguments Bundle and a missing key both give true. For example, null
                // arguments make the safe call yield null, and the elvis operator turns that into
                // true.
                return (args?.getBoolean("key_upload_model", true)) ?: true
            }
        }
    }
}
