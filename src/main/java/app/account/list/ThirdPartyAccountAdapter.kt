/*
 * Binds each third-party account row to an ItemSimpleBinding showing the provider's icon and
 * label. convert casts the item to ThirdPartyAccountBean and the holder to BindingViewHolder, so
 * any other item or holder type throws ClassCastException. The loginType picks the provider: 3 is
 * Google, 2 is Facebook with a localized label, and 4 is Line.
 */
package app.account.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.coroutine.getStringFromContext
import app.coroutine.invisibleView
import app.layoutbinding.ItemSimpleBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.ThirdPartyAccountBean
import com.brireria.cloudphonenet.R

class ThirdPartyAccountAdapter : BaseViewBindingAdapter() {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemSimpleBinding.inflate(layoutInflater, parent, false)
    }


    override fun convert(holder: BaseViewHolder, data: Any) {
        val bean = data as ThirdPartyAccountBean
        val binding = (holder as BindingViewHolder).viewBinding
        with(binding as ItemSimpleBinding) {
            // Reset on every bind because the else branch calls invisibleView on this same root,
            // and a holder can be rebound to a different item.
            root.visibility = View.VISIBLE
            when (bean.loginType) {
                // Google
                3 -> {
                    iconView.setImageResource(R.drawable.ic_google)
                    labelText.text = "Google"
                }

                // Facebook
                2 -> {
                    iconView.setImageResource(R.drawable.ic_facebook)
                    @StringRes
                    val contentRes = R.string.action_log_in_with_fb
                    labelText.text = getStringFromContext(
                        contentRes,
                        context
                    )

                }

                // Line
                4 -> {
                    iconView.setImageResource(R.drawable.ic_login_code_line)
                    labelText.text = "Line"
                }

                else -> {
                    // Any other loginType leaves the icon and label as they were and only calls
                    // invisibleView on the row.
                    root.invisibleView()
                }
            }
        }
    }

}
