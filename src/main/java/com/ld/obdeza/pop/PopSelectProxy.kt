/*
 * A bottom popup lists the options for one of three choice kinds, each with its own title. Tapping
 * a row dismisses the popup and then passes that option's text to onSelected. The close icon
 * dismisses without a selection, and onDismiss runs on every dismissal. A preselection can be
 * given as a position or as an option value. A position set before onCreate is kept in
 * pendingPosition and replayed once the adapter exists. A value is matched against the loaded rows
 * inside initView.
 */
package com.ld.obdeza.pop

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.adapter.ProxyOptionAdapter
import com.ld.obdeza.databinding.PopSelectProxyBinding
import com.lxj.xpopup.core.BottomPopupView

import app.buy.price.ProxyOptionItem

import com.lxj.xpopup.XPopup

/** 通用底部选择弹窗 */
class PopSelectProxy(
    context: Context,
    private val selectType: SelectType,
    private val onSelected: (String) -> Unit,
    private val defaultSelectedValue: String? = null,
    private val onDismiss: (() -> Unit)? = null
) : BottomPopupView(context) {

    private var viewBinding: PopSelectProxyBinding? = null
    private var adapter: ProxyOptionAdapter? = null
    /**
     * This field holds the latest requested index so a selection made before the adapter exists is
     * not lost.
     */
    private var pendingPosition: Int? = null

    override fun getImplLayoutId(): Int {
        return com.ld.obdeza.R.layout.pop_select_proxy
    }
    companion object {
        /** The close icon: dismisses without a selection (onDismiss still runs). */
        @JvmStatic
        fun handleClick(pop: PopSelectProxy, v: android.view.View) = pop.dismiss()

        /** An option row was tapped: the popup closes before the chosen option name is handed back. */
        @JvmStatic
        fun onItemClick(pop: PopSelectProxy, adapter: com.ld.base.rvadapter.BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
            (adapter.getItem(position) as? ProxyOptionItem)?.let { item ->
                pop.dismissWith { pop.onSelected(item.text) }
            }
        }

        /**
         * This timestamp lives in the companion, so it is shared by every show call. It records
         * only calls that were accepted.
         */
        private var lastTimeMap : Long = 0
        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            selectType: SelectType,
            onSelected: (String) -> Unit,
            defaultSelectedValue: String? = null,
            defaultPosition: Int = 0,
            onDismiss: (() -> Unit)? = null
        ) {
            val currentMillis: Long = System.currentTimeMillis()
            // Calls within 500 ms of the last accepted call are dropped and do not move the
            // timestamp. For example, with the last call at 10000, a call at 10400 is ignored and
            // a call at 10501 is shown.
            if (currentMillis - lastTimeMap <= 500) {
                return
            }
            lastTimeMap = currentMillis

            val popupView = PopSelectProxy(
                context,
                selectType = selectType,
                onSelected = onSelected,
                defaultSelectedValue = defaultSelectedValue,
                onDismiss = onDismiss
            )
            // The position is used only when no value is given. When a value is given, it is
            // matched in initView instead, and a value that matches no row applies no position.
            if (defaultSelectedValue == null) {
                popupView.setSelectedItem(defaultPosition)
            }
            XPopup.Builder(context)
                .shadowBgColor(ColorUtils.getColor(R.color.black40))
                .enableDrag(false)
                .asCustom(popupView)
                .show()
        }
    }


    private fun initView() {
        // The binding is set in onCreate just before this call, so the early return only guards a
        // missing binding.
        val binding = viewBinding ?: return
        val title = when (selectType) {
            SelectType.PROXY_TYPE -> context.getString(R.string.ip_proxy_select_type)
            SelectType.PROXY_PROTOCOL -> context.getString(R.string.ip_proxy_select_protocol)
            SelectType.PROXY_METHOD -> context.getString(R.string.ip_proxy_select_method)
        }
        binding.tvPopTitle.text = title

        // Type options are localized strings, so for that kind onSelected receives the localized
        // label. Protocol and method options are fixed texts.
        val options = when (selectType) {
            SelectType.PROXY_TYPE -> listOf(
                context.getString(R.string.ip_proxy_type_static),
                context.getString(R.string.ip_proxy_type_dynamic)
            )
            SelectType.PROXY_PROTOCOL -> listOf("SOCKS5", "HTTP", "HTTPS")
            SelectType.PROXY_METHOD -> listOf("Proxy", "VPN")
        }.map { ProxyOptionItem(it) }

        // 初始化选项列表
        val layoutManager = LinearLayoutManager(context)
        binding.rvProxyOptions.layoutManager = layoutManager

        adapter = ProxyOptionAdapter().apply {
            setOnItemClickListener { adapter, view, pos -> onItemClick(this@PopSelectProxy, adapter, view, pos) }
        }
        binding.rvProxyOptions.adapter = adapter
        // Rows are loaded before any selection is replayed, so the stored index refers to rows
        // that exist.
        adapter?.setList(options.toList())
        pendingPosition?.let { adapter?.setSelectedPosition(it) }
        // Value matching must come after setList, because setSelectedItem(String) searches the
        // adapter's data. That data is empty before this point.
        if (defaultSelectedValue != null) {
            setSelectedItem(defaultSelectedValue)
        }

        // 设置关闭按钮
        binding.ivPopClose.setOnClickListener { dismiss() }
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopSelectProxyBinding.bind(popupImplView)
        viewBinding = binding
        initView()
    }

    /**
     * Before onCreate the adapter is null, so only pendingPosition records the index.
     */
    fun setSelectedItem(position: Int) {
        pendingPosition = position
        adapter?.setSelectedPosition(position)
    }

    fun setSelectedItem(selectedValue: String) {
        // Every matching row triggers a selection, so if labels were duplicated the last match
        // would win. Before the adapter exists, nothing happens.
        adapter?.data?.forEachIndexed { index, item ->
            if (item is ProxyOptionItem && item.text == selectedValue) {
                setSelectedItem(index)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismiss?.invoke()
    }

    /**
     * The kind chosen here selects both the title string and the option list in initView.
     */
    enum class SelectType {
        PROXY_TYPE,
        PROXY_PROTOCOL,
        PROXY_METHOD
    }
}
