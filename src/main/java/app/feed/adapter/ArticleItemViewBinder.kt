/*
 * Binds an ArticleItemRecord into the article details layout: appSafeTitle goes to countText, the
 * views and comments counts go through BusinessKit.formatCount as strings, and the cover is
 * normalized by ImageSaver before IconLoader loads it into imageView.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding2.ItemInfoBinding
import icon.IconLoader
import app.ui.adapter.BaseViewBindingAdapter
import app.util.BusinessKit
import app.util.ImageSaver
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.help.R
import com.ld.help.bean.ArticleItemRecord

/**
 * 文章项视图ViewBinding适配器
 * 用于绑定文章数据到视图
 */
class ArticleItemViewBinder : BaseViewBindingAdapter() {
  override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding =
    ItemInfoBinding.bind(
      layoutInflater.inflate(
        R.layout.adapter_article_details_item,
        parent,
        false
      )
    )

  override fun convert(holder: BaseViewHolder, data: Any) {
    ((holder as BindingViewHolder).viewBinding as ItemInfoBinding).run {
      (data as ArticleItemRecord).also { item ->
        countText.text = item.appSafeTitle
        subtitleText.text = BusinessKit.formatCount(item.views.toString())
        titleText.text = BusinessKit.formatCount(item.comments.toString())
        // IconLoader gets the normalized URL rather than the raw cover, and it uses imageView's
        // own context for the load.
        ImageSaver.normalizeImageUrl(item.cover).also {
          IconLoader.load(imageView.context, it, imageView)
        }
      }
    }
  }
}
