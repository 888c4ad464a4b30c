/*
 * Wraps one target object behind four callback interfaces; each method casts the target to the
 * type it needs, so an instance works only through the interface that matches its target. The
 * callbacks lead to ItemLists, to a purchase amount update, to an app selection toggle, or to the
 * torch button state.
 */
package com.qiyukf

import android.view.View
import com.king.zxing.camera.CameraManager
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.library.virtual.LocaleApp
import com.ld.mine.activity.AppActivity
import com.ld.pay.ui.BuyDeviceActivity
import io.reactivex.functions.Consumer
import paymodel.BuyDeviceViewModel
import scan.CameraScreen

class ClickTorchListener(@JvmField val target: Any?) : CollectionUtils2.Transformer, CameraManager.OnTorchListener,
    Consumer<Any?>, OnItemClickListener {

    override fun transform(obj: Any?): Any? {
        return ItemLists.transform(target as ArrayList<*>, obj as Item2)
    }

    override fun accept(obj: Any?) {
        val activity = target as BuyDeviceActivity
        // toFloat throws on text that is not a number, so in that case the amount stays unchanged
        // and onAmountChanged is not called.
        val parsed = obj.toString().toFloat()
        (activity.mViewModel as BuyDeviceViewModel).amount = parsed
        activity.onAmountChanged()
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val activity = target as AppActivity
        val app = activity.getAppAdapter().data[i] as? LocaleApp ?: return
        app.isSelect = !app.isSelect
        activity.getAppAdapter().notifyItemChanged(i)
        activity.onAppSelectionChanged()
    }

    override fun onTorchChanged(z: Boolean) {
        (target as CameraScreen).torchButton.isSelected = z
    }
}
