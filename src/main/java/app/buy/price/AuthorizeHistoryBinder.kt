package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BaseViewBindingAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.bean.AuthorizeHistoryBean
import com.ld.obdeza.databinding.ItemListAuthHistoryBinding
import com.ld.obdeza.fragment.AuthorizeType

/**
 * Row of the authorize history list. The user shown is the other side of the share: the lender
 * for devices shared with me, the borrower for devices I shared; the copy icon copies that uid.
 */
class AuthorizeHistoryBinder(private val authType: AuthorizeType) : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemListAuthHistoryBinding =
        ItemListAuthHistoryBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as AuthorizeHistoryBean
        val v = (holder as BaseViewBindingAdapter.BindingViewHolder).viewBinding as ItemListAuthHistoryBinding
        val context = v.root.context
        val otherUid = if (authType == AuthorizeType.SHARE_WITH_ME) bean.lenderUid else bean.borrowerUid

        v.tvAuthHistOrderNumTit.text = context.getString(R.string.auth_history_record_id)
        v.tvAuthHistOrderNum.text = bean.id.toString()
        v.tvAuthContentTit1.text = context.getString(R.string.auth_device_id)
        v.tvAuthContentVal1.text = bean.deviceId
        v.tvAuthContentTit2.text = context.getString(
            if (authType == AuthorizeType.SHARE_WITH_ME) R.string.auth_authorize_user else R.string.auth_authorized_user
        )
        v.tvAuthContentVal2.text = otherUid
        v.tvAuthContentTit3.text = context.getString(R.string.auth_history_time)
        v.tvAuthContentVal3.text = "${bean.ctime} (${bean.hours}${context.getString(R.string.hour)})"
        v.ivCopyUid.setOnClickListener {
            ClipboardUtils.copyText(otherUid)
            ToastUtils.showShort(R.string.toast_copy_succeed)
        }
    }
}
