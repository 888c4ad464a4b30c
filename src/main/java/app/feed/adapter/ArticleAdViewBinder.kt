package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding2.DualCardBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.help.R
import com.ld.help.bean.ArticleAdBean

/**
 * 广告视图ViewBinding适配器
 * 用于绑定广告数据到视图
 */
class ArticleAdViewBinder : BaseViewBindingAdapter() {
  override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding =
    DualCardBinding.bind(layoutInflater.inflate(R.layout.adapter_article_ad_item, parent, false))

  /**
   * The ad view is detached from any previous parent before it is added, because adding a view
   * that already has one throws IllegalStateException.
   */
  override fun convert(holder: BaseViewHolder, data: Any) {
    (holder as BindingViewHolder).run {
    val viewBinding = this.viewBinding as DualCardBinding
      (data as ArticleAdBean).also { item ->
        if (item.view.parent !== viewBinding.leftCard) {
          viewBinding.leftCard.removeAllViews()
          (item.view.parent as? ViewGroup)?.removeView(item.view)
          viewBinding.leftCard.addView(item.view)
        }
      }
    }
  }
}
