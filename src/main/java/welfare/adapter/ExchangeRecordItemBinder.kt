/*
 * Binds one exchange record row from an ExchangeRecordBean. It shows a fixed English title, the
 * gained duration, the device ID and the time string.
 */
package welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.ExchangeRecordItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.welfare.bean.ExchangeRecordBean

/**
 * 兑换记录适配器
 */
class ExchangeRecordItemBinder :
    BaseViewBindingAdapter() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ExchangeRecordItemBinding {
        return ExchangeRecordItemBinding.inflate(layoutInflater, parent, false)
    }
    
    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as ExchangeRecordBean
        (holder.viewBinding as ExchangeRecordItemBinding).apply {
            titleText.text="Exchange duration"
            // U+202A and U+202C wrap the text in a left-to-right embedding, so the leading plus
            // sign stays before the duration in right-to-left layouts.
            durationText.text = "\u202a+${data.obtainDurationWithUnit()}\u202c"
            deviceIdText.text="ID ${data.deviceId}"
            timeText.text=data.time
        }
    }
}
