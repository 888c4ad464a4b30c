/*
 * Runs the screen for adding a new IP proxy or editing an existing one, chosen by whether an
 * IpProxyBean arrives in the intent. Each text change copies the trimmed inputs into the view
 * model and turns the confirm button on or off. Saving first runs a proxy detection, unless a
 * passed detection still matches the current parameters or, in edit mode, the parameters are
 * unchanged since the screen opened. Detection results arrive on resultLiveData and save results
 * on integerLiveData. proxyCheckPending decides whether a detection result only shows a toast or
 * goes on to submit.
 */
package com.ld.obdeza.activity

import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.R
import com.ld.common.bean.ProxyMethod
import com.ld.common.bean.ProxyProtocol
import com.ld.common.bean.ProxyType
import com.ld.common.bean.getDisplayName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import app.base.BaseActivity2
import com.ld.obdeza.databinding.ActIpProxyAddBinding
import app.log.ServiceLocator
import app.phone.ApiResult
import app.devicelist.IpProxyDetectViewModel
import app.watcher.SimpleTextWatcher

/**
 * IP代理添加/编辑页面
 */
@Route(path = "/module_phone/ip_proxy_add")
class IpProxyAddActivity : BaseActivity2<ActIpProxyAddBinding, IpProxyDetectViewModel>(
    ActIpProxyAddBinding::inflate,
), View.OnClickListener {

    /**
     * Null in add mode. When set, it selects the edit branch in initView, enables the
     * unchanged-parameters shortcut in onClick, and supplies the id passed to submitProxy.
     */
    var editingBean: IpProxyBean? = null

    /** 代理检测是否已通过（true 时可直接保存） */
    var proxyChecked = false

    /** 检测触发来源：保存按钮（false）/ 检测按钮（true） */
    var proxyCheckPending = false

    /**
     * Set once at the end of initView, and only in edit mode. It leaves out the proxy name and
     * type, so changing only the name still skips detection on save.
     */
    private var paramsSnapshot: ProxyParamsSnapshot? = null

    /**
     * Holds the parameters at the time of the last detect-button result, whether it passed or
     * failed. proxyChecked only counts while the current snapshot still equals this one, so any
     * edit after a pass forces a new detection.
     */
    private var checkedSnapshot: ProxyParamsSnapshot? = null

    /** 代理检测加载弹窗 */
    val loadingPopup: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use on the main thread. The same popup is shown for both detection and
        // submit, and each LiveData observer dismisses it.
        XPopup.Builder(this).asLoading()
    }

    /** 同步输入内容到 ViewModel，并按输入是否完整刷新按钮状态 */
    fun refreshConfirmState() {
        viewModel.proxyName = binding.etProxyName.text?.toString()?.trim().orEmpty()
        viewModel.ip = binding.etServerAddress.text?.toString()?.trim().orEmpty()
        viewModel.port = binding.etServerPort.text?.toString()?.trim().orEmpty()
        viewModel.username = binding.etAccount.text?.toString()?.trim().orEmpty()
        viewModel.password = binding.etPassword.text?.toString()?.trim().orEmpty()

        // The same completeness check also gates the detect button and the confirm click, so the
        // disabled look and the toasts stay consistent.
        val enabled = viewModel.isInputComplete()
        binding.rtvConfirmAdd.apply {
            isEnabled = enabled
            isClickable = enabled
            if (enabled) {
                // 可用态：白字 + 橙黄背景
                setTextColor(Color.WHITE)
                helper.backgroundColorNormal = Color.parseColor("#FFB83D")
            } else {
                // 禁用态：灰字 + 浅灰背景
                setTextColor(Color.parseColor("#999999"))
                helper.backgroundColorNormal = Color.parseColor("#99E2E5E4")
            }
        }
        // 检测按钮：未输入完整时降低透明度
        binding.rllCheckProxy.alpha = if (enabled) 1f else 0.5f
    }

    /** 文本变化监听：输入变化时实时校验并刷新按钮态 */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every edit to any of the five fields, so the view model never lags behind
            // what is on screen.
            refreshConfirmState()
        }
    }

    /** 当前拥有焦点的输入框 */
    var currentEditText: EditText? = null

    /**
     * One listener is shared by all five fields. Tracking currentEditText lets a delayed
     * scrollToInput retry notice that focus has moved on.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        val editText = v as? EditText ?: return@OnFocusChangeListener
        if (hasFocus) {
            currentEditText = editText
            scrollToInput(editText, 0, true)
        } else {
            currentEditText = null
        }
    }

    override fun getImmersionTitleBar(): View = binding.flTitleContainer

    override fun initView() {
        super.initView()

        // 去掉 ADJUST_RESIZE，由 KeyboardUtils 按键盘高度调整内容区底部 padding
        KeyboardUtils.fixAndroidBug5497(this)

        // The safe cast yields null when the extra is missing or is another type, which falls
        // through to add mode.
        val bean = intent.getSerializableExtra("skip_key_ip_proxy_bean") as? IpProxyBean
        editingBean = bean

        if (bean != null) {
            // 编辑模式
            binding.tvTitle.text = getString(R.string.ip_proxy_edit_title)
            binding.rtvConfirmAdd.text = getString(R.string.ip_proxy_confirm_edit)
            binding.etProxyName.setText(bean.proxyName ?: "")
            binding.etServerAddress.setText(bean.serverHost ?: "")
            binding.etServerPort.setText(bean.serverPort?.toString() ?: "")
            binding.etAccount.setText(bean.username ?: "")
            binding.etPassword.setText(bean.password ?: "")

            // 品牌自带(isBrand=true)：显示锁定提示，IP地址/端口/账号/密码置灰，隐藏检测按钮
            if (bean.isBrand()) {
                // For brand proxies the four connection fields are disabled, so in edit mode only
                // the protocol or method pickers can make the snapshot differ. The detect button
                // is hidden below, so such a change goes through save-triggered detection.
                binding.llLockAlert.visibility = View.VISIBLE
                binding.etServerAddress.isEnabled = false
                binding.etServerPort.isEnabled = false
                binding.etAccount.isEnabled = false
                binding.etPassword.isEnabled = false
                binding.tvServerAddressLabel.alpha = 0.5f
                binding.rllServerAddressInput.alpha = 0.5f
                binding.tvServerPortLabel.alpha = 0.5f
                binding.rllServerPortInput.alpha = 0.5f
                binding.tvAccountLabel.alpha = 0.5f
                binding.rllAccountInput.alpha = 0.5f
                binding.tvPasswordLabel.alpha = 0.5f
                binding.rllPasswordInput.alpha = 0.5f
                ServiceLocator.i(
                    "IpProxyAdd",
                    "品牌(非自有)IP 锁定 Alert 显示，provider=${bean.provider}"
                )
                binding.rllCheckProxy.visibility = View.GONE
            }

            // 解析代理类型、协议、方式
            val type = when (bean.proxyType) {
                1 -> ProxyType.STATIC_IP
                2 -> ProxyType.DYNAMIC_IP
                else -> null
            }
            // A null protocol string is passed as an empty string. Any value that fromValue does
            // not match gives null and a blank label.
            val protocol = ProxyProtocol.fromValue(bean.proxyProtocol.orEmpty())
            val method = when (bean.proxyMode) {
                1 -> ProxyMethod.PROXY
                2 -> ProxyMethod.VPN
                else -> null
            }

            binding.tvProxyTypeValue.text = type?.getDisplayName(this) ?: ""
            binding.tvProxyProtocolValue.text = protocol?.displayName ?: ""
            binding.tvProxyMethodValue.text = method?.displayName ?: ""

            // 初始化 ViewModel 字段
            viewModel.proxyName = bean.proxyName.orEmpty()
            viewModel.ip = bean.serverHost.orEmpty()
            viewModel.port = bean.serverPort?.toString().orEmpty()
            viewModel.username = bean.username.orEmpty()
            viewModel.password = bean.password.orEmpty()
            // Unknown codes show a blank label but are stored with defaults. For example,
            // proxyMode 0 displays nothing yet saves as PROXY, and the edit snapshot records
            // PROXY.
            viewModel.proxyType = type ?: ProxyType.STATIC_IP
            viewModel.protocol = protocol ?: ProxyProtocol.SOCKS5
            viewModel.method = method ?: ProxyMethod.PROXY

        } else {
            // 添加模式
            binding.tvTitle.text = getString(R.string.ip_proxy_add_title)
            // 默认值：静态代理 + SOCKS5 + 代理
            viewModel.proxyType = ProxyType.STATIC_IP
            viewModel.protocol = ProxyProtocol.SOCKS5
            viewModel.method = ProxyMethod.PROXY

            binding.tvProxyTypeValue.text = ProxyType.STATIC_IP.getDisplayName(this)
            binding.tvProxyProtocolValue.text = ProxyProtocol.SOCKS5.displayName
            binding.tvProxyMethodValue.text = ProxyMethod.PROXY.displayName
        }

        // 点击事件
        binding.ivBack.setOnClickListener(this)
        binding.rtvConfirmAdd.setOnClickListener(this)

        // 选择代理协议
        binding.rllProxyProtocolInput.setOnClickListener {
            // The tapped position indexes back into this same list, so the labels and the values
            // must be built from one ordering.
            val protocols = ProxyProtocol.entries
            XPopup.Builder(this).asBottomList(
                null,
                protocols.map { it.displayName }.toTypedArray()
            ) { position, text ->
                viewModel.protocol = protocols[position]
                binding.tvProxyProtocolValue.text = text
            }.show()
        }

        // 选择代理方式
        binding.rllProxyMethodInput.setOnClickListener {
            val methods = ProxyMethod.entries
            XPopup.Builder(this).asBottomList(
                null,
                methods.map { it.displayName }.toTypedArray()
            ) { position, text ->
                viewModel.method = methods[position]
                binding.tvProxyMethodValue.text = text
            }.show()
        }

        // 检测按钮触发代理检测
        binding.rllCheckProxy.setOnClickListener {
            if (!viewModel.isInputComplete()) {
                showToast(getString(R.string.ip_proxy_please_fill_complete_info))
                return@setOnClickListener
            }
            // True makes the result observer only report the outcome and record checkedSnapshot,
            // without submitting.
            proxyCheckPending = true
            loadingPopup.show()
            viewModel.detectProxy()
        }

        // 过滤 emoji 等代理对字符
        val emojiFilter = InputFilter { source, _, _, _, _, _ ->
            if (source.any { Character.isSurrogate(it) }) "" else null
        }
        // If any char in the inserted text is a surrogate, returning "" drops the whole insertion,
        // so pasting "ab😀" inserts nothing. Returning null keeps the input as typed. The filter is
        // appended so that existing filters are kept.
        binding.etProxyName.filters =
            binding.etProxyName.filters + emojiFilter

        binding.etServerAddress.filters =
            binding.etServerAddress.filters + emojiFilter

        binding.etServerPort.filters =
            binding.etServerPort.filters + emojiFilter

        binding.etAccount.filters =
            binding.etAccount.filters + emojiFilter

        binding.etPassword.filters =
            binding.etPassword.filters + emojiFilter


        // The watchers are attached after the edit-mode setText calls, so prefilling does not fire
        // them. The refreshConfirmState call below syncs the fields once instead.
        binding.etProxyName.addTextChangedListener(textWatcher)
        binding.etServerAddress.addTextChangedListener(textWatcher)
        binding.etServerPort.addTextChangedListener(textWatcher)
        binding.etAccount.addTextChangedListener(textWatcher)
        binding.etPassword.addTextChangedListener(textWatcher)
        // 键盘完成键直接提交
        binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The Done key goes through the same path as tapping confirm, including the
                // completeness and detection checks.
                onClick(binding.rtvConfirmAdd)
                true
            } else {
                false
            }
        }

        // 输入框焦点 + 点击 → 滚动到可见区域
        setupInputScroll(binding.etProxyName)
        setupInputScroll(binding.etServerAddress)
        setupInputScroll(binding.etServerPort)
        setupInputScroll(binding.etAccount)
        setupInputScroll(binding.etPassword)

        refreshConfirmState()

        // 编辑模式记录初始参数快照，用于判断保存时是否修改过代理参数
        if (editingBean != null) {
            // This must come after refreshConfirmState, which replaces the untrimmed bean values
            // with trimmed field text. Otherwise a bean host with spaces would never equal later
            // snapshots.
            paramsSnapshot = createSnapshot()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // 代理检测结果回调
        viewModel.resultLiveData.observe(this) { result ->
            loadingPopup.dismiss()
            // Any result other than ApiResult.Success counts as a failed detection.
            val success = result is ApiResult.Success
            if (proxyCheckPending) {
                // 检测按钮触发：提示检测结果
                proxyChecked = success
                checkedSnapshot = createSnapshot()
                if (success) {
                    showToast(getString(R.string.ip_proxy_test_success))
                } else {
                    showToast(getString(R.string.ip_proxy_test_failed))
                }
            } else {
                // 保存按钮触发：通过后自动提交
                if (success) {
                    // A detection started by save submits straight away. It does not set
                    // proxyChecked or checkedSnapshot.
                    submitProxy()
                } else {
                    showToast(getString(R.string.ip_proxy_test_failed))
                }
            }
        }

        // 提交结果回调
        viewModel.integerLiveData.observe(this) {
            // On failure the popup closes and the screen stays open. No message is shown from
            // here.
            loadingPopup.dismiss()
            if (it is ApiResult.Success) {
                // The proxy list reloads on this event (as after a purchase or a bind).
                LiveEventBus.get<Boolean>("event_ip_proxy_refresh").post(true)
                // The refresh event is posted before finish so that listeners reload the proxy
                // list.
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> {
                finish()
            }

            binding.rtvConfirmAdd -> {
                // 输入不完整时提示
                if (!viewModel.isInputComplete()) {
                    showToast(getString(R.string.ip_proxy_please_fill_complete_info))
                    return
                }
                // Checks run in order. Example: after a passed detection the user edits the port,
                // so the snapshots differ and the first branch is skipped. In edit mode the port
                // no longer matches the opening value either, so detection runs again.
                if (proxyChecked && checkedSnapshot == createSnapshot()) {
                    // 已检测通过，直接提交
                    submitProxy()
                } else if (editingBean != null && paramsSnapshot == createSnapshot()) {
                    // 编辑模式，代理参数未变更，直接提交
                    ServiceLocator.i("IpProxyAdd", "编辑模式代理参数未变更，跳过检测直接保存")
                    submitProxy()
                } else {
                    // 触发代理检测
                    proxyCheckPending = false
                    loadingPopup.show()
                    viewModel.detectProxy()
                }
            }
        }
    }

    /** 提交保存 */
    fun submitProxy() {
        loadingPopup.show()
        // A null id means create; a non-null id updates the bean being edited.
        viewModel.submitProxyRequest(editingBean?.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the shared watcher and focus listener and clears currentEditText, so late
        // callbacks do not touch the view model or the focus tracking.
        binding.etProxyName.removeTextChangedListener(textWatcher)
        binding.etServerAddress.removeTextChangedListener(textWatcher)
        binding.etServerPort.removeTextChangedListener(textWatcher)
        binding.etAccount.removeTextChangedListener(textWatcher)
        binding.etPassword.removeTextChangedListener(textWatcher)
        binding.etProxyName.onFocusChangeListener = null
        binding.etServerAddress.onFocusChangeListener = null
        binding.etServerPort.onFocusChangeListener = null
        binding.etAccount.onFocusChangeListener = null
        binding.etPassword.onFocusChangeListener = null
        currentEditText = null
    }

    companion object {
        const val defaultIndex = 0
    }

    /** 编辑页代理参数快照，用于判断代理参数是否变更 */
    private data class ProxyParamsSnapshot(
        val serverAddress: String,
        val serverPort: String,
        val account: String,
        val password: String,
        val protocol: ProxyProtocol?,
        val method: ProxyMethod?,
    )

    /**
     * Built from view model fields, not from the views, so it reflects the trimmed values of the
     * last refreshConfirmState call.
     */
    private fun createSnapshot(): ProxyParamsSnapshot = ProxyParamsSnapshot(
        serverAddress = viewModel.ip,
        serverPort = viewModel.port,
        account = viewModel.username,
        password = viewModel.password,
        protocol = viewModel.protocol,
        method = viewModel.method,
    )

    /** 输入框获焦、点击时滚动到可见区域 */
    private fun setupInputScroll(editText: AppCompatEditText) {
        /**
         * Overwrites any focus listener the field already had with the shared one.
         */
        editText.onFocusChangeListener = focusListener
        editText.setOnClickListener {
            scrollToInput(editText, 0, true)
        }
    }

    /** 延迟 100ms 后将输入框滚动到滚动区域的可见位置 */
    fun scrollToInput(editText: EditText, retryCount: Int, forced: Boolean) {
        // The body runs 100 ms later on the scroll view's message queue. Guarded retries, where
        // retryCount > 0, give up if another field has taken focus.
        binding.nestedScrollview.postDelayed({
            // 重试时焦点已经不在本 editText，直接放弃
            if (retryCount > 0 && currentEditText !== editText) return@postDelayed

            val scrollView = binding.nestedScrollview
            val location = IntArray(2)
            val scrollLocation = IntArray(2)
            editText.getLocationOnScreen(location)
            scrollView.getLocationOnScreen(scrollLocation)

            // relativeY is the field's top measured from the scroll view's top on screen, and is
            // negative when the field is above the visible area.
            val relativeY = location[1] - scrollLocation[1]
            val viewHeight = scrollView.height
            // The comfortable band is 30% to 70% of the height. With height 1000 and relativeY 850
            // the field is outside it, so the view scrolls by 850 − 300 = 550 and the field ends
            // up 300 px from the top.
            val needsScroll = relativeY < viewHeight * 0.3f || relativeY > viewHeight * 0.7f
            // Both callers here pass forced = true, so the scroll always happens, even when the
            // field is already inside the band.
            if (forced || needsScroll) {
                scrollView.smoothScrollTo(0, scrollView.scrollY + relativeY - (viewHeight * 0.3f).toInt())
            }
        }, 100)
    }
}
