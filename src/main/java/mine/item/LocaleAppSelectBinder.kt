/*
 * Binds one LocaleApp into a MultiItemBinding row in one of three display states. While
 * installLoading is set, the icon is made invisible and only the progress bar shows. Otherwise the
 * icon shows, and the check icon appears only when the owning MultiAppAdapter is in select mode,
 * with its image chosen by isSelect. Each bind also logs the package name, uid and adapter
 * position through ServiceLocator.
 */
package mine.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.viewbinding.MultiItemBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.library.virtual.LocaleApp
import com.ld.mine.R
import com.ld.mine.adapter.MultiAppAdapter
import app.log.ServiceLocator
import views.hideView
import views.invisibleView
import views.showView

class LocaleAppSelectBinder : BaseViewBindingAdapter() {
    override fun convert(holder: BaseViewHolder, data: Any) {
        val holder_ = holder as BindingViewHolder
        val localeApp = data as LocaleApp
        val packageName = localeApp.packageName
        val uid = localeApp.uid
        // bindingAdapterPosition may be RecyclerView.NO_POSITION (-1) for a holder without a
        // position; here it only feeds the log line.
        val selectPos = holder_.bindingAdapterPosition
        ServiceLocator.log("multi convert: $packageName, uid:$uid, pos:$selectPos")
        val bindView = (holder_.viewBinding as MultiItemBinding)
        val iconView = bindView.iconView
        val progressBar = bindView.progressBar
        iconView.setImageDrawable(localeApp.appDrawable)
        bindView.textView.text = localeApp.appName
        val selectIcon = bindView.checkIcon
        // Hidden first so that every path that never shows it, including the early return below,
        // leaves it hidden.
        selectIcon.hideView()
        if (localeApp.installLoading) {
            // 正在安装, 显示loading
            iconView.invisibleView()
            selectIcon.hideView()
            progressBar.showView()
        } else {
            iconView.showView()
            progressBar.hideView()

            // Without a MultiAppAdapter owner the bind stops here, with the icon shown and both
            // the check icon and the progress bar hidden.
            val adapter = adapter as? MultiAppAdapter? ?: return
            if (adapter.isSelectMode) {
                selectIcon.showView()
                // 已选的图标，灰色图标
                if (localeApp.isSelect) {
                    selectIcon.setImageResource(R.drawable.ic_discovery_check)
                } else {
                    selectIcon.setImageResource(R.drawable.ic_discovery_no_check)
                }
            } else {
                selectIcon.hideView()
            }
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return MultiItemBinding.inflate(layoutInflater, parent)
    }
}
