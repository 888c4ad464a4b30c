/*
 * Binds each String item to a row inflated from ItemlistSecurityPwdBinding. An empty string hides
 * that row's itemlistSecurityPwd view through invisibleView, and any other string shows it.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.coroutine.invisibleView
import app.coroutine.showView
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.pay.databinding.ItemlistSecurityPwdBinding

class SecurityPwdBinder : BaseViewBindingAdapter(){
    override fun convert(holder: BaseViewHolder, item: Any) {
        // These casts throw ClassCastException if the holder is not a BindingViewHolder or the
        // item is not a String.
        val vh = holder as BindingViewHolder
        val pwd = item as String
        val viewBinding = vh.viewBinding as ItemlistSecurityPwdBinding
        if (pwd.isEmpty()) {
            viewBinding.itemlistSecurityPwd.invisibleView()
        } else {
            viewBinding.itemlistSecurityPwd.showView()
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return ItemlistSecurityPwdBinding.inflate(inflater, parent, false)
    }

}
