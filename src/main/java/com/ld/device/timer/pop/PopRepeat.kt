/*
 * A bottom popup that lists RepeatBean items and returns the checked ones through onConfirm. It is
 * opened through show(), which sets the shared flag so that repeat calls are ignored while it is
 * open; beforeDismiss clears the flag again. onCreate binds the layout, attaches the lazily built
 * adapter and fills it with the given list. After that, onClick sends titleText to a plain dismiss
 * and subtitleText to a dismiss followed by a confirm.
 */
package com.ld.device.timer.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.click2.ClickDebounceUtils
import com.ld.device.timer.R
import com.ld.device.timer.adapter.PopRepeatAdapter
import com.ld.device.timer.bean.RepeatBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import ext.getStringFromRes
import ext.setOnClickListeners
import app.ui.binding.TextItemBinding

@SuppressLint("ViewConstructor")
class PopRepeat(
    context: Context,
    private val weeDataList: List<RepeatBean>,
    private val onConfirm: (items: List<RepeatBean>) -> Unit
) : BottomPopupView(context), View.OnClickListener {

    private val repeatScopeAdapter: PopRepeatAdapter by lazy {
        PopRepeatAdapter()
    }

    private var popBinding: TextItemBinding? = null

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Every dismissal, whether a cancel or a confirm, clears the flag here so that show() can
        // open the popup again.
        flag = false
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_repeat
    }

    override fun onCreate() {
        super.onCreate()

        popBinding = TextItemBinding.bind(popupImplView)

        popBinding?.let {
            it.popRepeatList.layoutManager = LinearLayoutManager(context)

            //设置adapter
            it.popRepeatList.adapter = repeatScopeAdapter

            setOnClickListeners(this@PopRepeat, it.titleText, it.subtitleText)

            repeatScopeAdapter.setList(weeDataList)
        }

    }

    override fun onClick(v: View) {
        popBinding?.let { viewBinding ->
            ClickDebounceUtils.disableBriefly(v)

            if (v == viewBinding.titleText) {
                dismiss()
            } else {
                if (v == viewBinding.subtitleText) {
                    // The selection is read and delivered only after the dismiss finishes, so
                    // onConfirm runs once the popup is gone.
                    dismissWith {
                        confirmSelection()
                    }
                }
            }
        }
    }

    // 未选中任何一天时回传“仅一次”
    private fun confirmSelection() {
        // Keeps only the RepeatBean entries whose isCheck is true, in adapter order.
        val list = repeatScopeAdapter.data.filterIsInstance<RepeatBean>()
            .filter {
                it.isCheck
            }
        if (list.isEmpty()) {
            onConfirm(listOf(RepeatBean(0, getStringFromRes(com.ld.common.R.string.timer_once))))
        } else {
            onConfirm(list)
        }

    }

    companion object {
        @JvmField
        var flag = false

        /**
         * 显示重复选择弹窗；已在显示时不再弹出，弹窗关闭时清除 [flag]
         */
        @JvmStatic
        fun show(context: Context, weeDataList: List<RepeatBean>, onConfirm: (items: List<RepeatBean>) -> Unit) {
            // flag lives in the companion object, so one open popup blocks show() for every caller
            // until beforeDismiss resets it.
            if (flag) return
            flag = true
            XPopup.Builder(context).asCustom(PopRepeat(context, weeDataList, onConfirm)).show()
        }
    }
}
