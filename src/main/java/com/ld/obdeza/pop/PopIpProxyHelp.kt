/*
 * Shows a centered help popup with a close action and a tutorial entry. The tutorial click
 * dismisses the popup first and then runs the optional onTutorial callback. show builds the popup
 * with default XPopup settings.
 */
package com.ld.obdeza.pop

import android.content.Context
import com.ld.obdeza.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.ld.obdeza.databinding.PopIpProxyHelpBinding

class PopIpProxyHelp(
    context: Context,
    private val onTutorial: (() -> Unit)? = null // 教程回调，为 null 时不执行
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_help

    override fun onCreate() {
        super.onCreate()
        val binding = PopIpProxyHelpBinding.bind(popupImplView)
        binding.tvClose.setOnClickListener { dismiss() }
        // 点击教程入口先关闭弹窗，再执行回调
        binding.tvTutorial.setOnClickListener {
            // The callback runs only after the close finishes; when onTutorial is null, the click
            // only closes the popup.
            dismissWith {
                onTutorial?.invoke()
            }
        }
    }

    companion object {
        /**
         * 展示"帮助"弹窗
         */
        @JvmStatic
        fun show(context: Context, onTutorial: (() -> Unit)?) {
            val builder = XPopup.Builder(context)
            builder.asCustom(PopIpProxyHelp(context, onTutorial)).show()
        }
    }
}
