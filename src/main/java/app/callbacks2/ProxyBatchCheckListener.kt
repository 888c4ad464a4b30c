/*
 * Mirrors the select-all checkbox onto the adapter. It reads cbSelectAll directly and ignores the
 * callback's flag.
 */
package app.callbacks2

import android.widget.CompoundButton
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.databinding.ActIpProxyBatchOperationBinding

class ProxyBatchCheckListener(val activity: IpProxyBatchOperationActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, enabled: Boolean) {
        if ((activity.binding as ActIpProxyBatchOperationBinding).cbSelectAll.isChecked) activity.adapter.selectAll()
        else activity.adapter.run {
            // Clearing selectedIds alone would not redraw rows, hence the full refresh.
            selectedIds.clear()
            notifyDataSetChanged()
        }
    }
}
