/*
 * Binds one LocaleApp into a MultiItemBinding row. The check icon always shows, with a checked or
 * unchecked image chosen by isSelect, and the progress bar always hides. The icon and app name are
 * then filled in, and unlike LocaleAppSelectBinder this binder ignores installLoading and adapter
 * mode.
 */
package mine.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.viewbinding.MultiItemBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.library.virtual.LocaleApp
import com.ld.mine.R
import views.showView
import views.hideView

class LocaleAppBinder : BaseViewBindingAdapter() {
    override fun convert(holder: BaseViewHolder, data: Any) {
        val holder_ = holder as BindingViewHolder
        val localeApp = data as LocaleApp
        val bindView = (holder_.viewBinding as MultiItemBinding);
        val selectIcon = bindView.checkIcon
        val iconView = bindView.iconView
        // Visibility is set on every bind because recycled holders keep whatever state the
        // previous row left.
        selectIcon.showView()
        bindView.progressBar.hideView()
        // 已选的图标，灰色图标
        if (localeApp.isSelect) {
            selectIcon.setImageResource(R.drawable.ic_discovery_check)
        } else {
            selectIcon.setImageResource(R.drawable.ic_discovery_no_check)
        }
        // A null appDrawable gets the placeholder logo, so the icon is replaced on every bind.
        if (localeApp.appDrawable != null) {
            iconView.setImageDrawable(localeApp.appDrawable)
        } else {
            iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    com.ld.common.R.drawable.ic_placeholder_logo
                )
            )
        }
        bindView.textView.text = localeApp.appName
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return MultiItemBinding.inflate(layoutInflater, parent)
    }
}
