/*
 * Runs a screen for sending balance to another user by ID. The transfer limit and a return screen
 * class come from intent extras. If the limit extra is missing, it falls back to a cached limit,
 * then to a local config value, all in cents. Edits to the payee and amount fields run
 * refreshInputState, which updates the tips and grey/orange Next button. Next converts the amount
 * to cents for viewModel.sendTransfer, and transferResult carries the outcome. The balance
 * observer is added in afterViewReady and removed in onDestroy.
 */
package com.ld.pay.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.text.HtmlCompat
import app.base.BaseActivity2
import app.base.SwitchFunction0
import app.config2.UiActionLambda
import views.disableView
import views.enableView
import views.hideView
import views.invisibleView
import app.coroutine.setOnClickListeners
import views.showView
import app.dispatch.ViewObserver
import app.log.ServiceLocator
import app.pay3.EditorActionListener
import app.ui.amount.DecimalInputFilter
import app.util.DialogUtils
import app.wallet3.BalanceTransferViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.R
import com.ld.pay.databinding.ActTransferBalanceBinding
import com.ld.pay.entity.TransferSecurityCode
import java.math.BigDecimal
import login.LoginManager2

@Route(path = "/module_pay/transfer")
class TransferBalanceActivity :
    BaseActivity2<ActTransferBalanceBinding, BalanceTransferViewModel>(ActTransferBalanceBinding::inflate),
    View.OnClickListener {

  /**
   * Held in cents and compared with amount × 100 in refreshInputState; null or non-positive skips
   * the limit check.
   */
  var transferLimit: BigDecimal? = null
  /**
   * Null when the extra is absent, is not a Class, or reading it throws.
   */
  var returnActivityClass: Class<out Activity>? = null

  /**
   * 余额
   */
  val balanceLazy: Lazy<BigDecimal> = lazy(LazyThreadSafetyMode.NONE) {
        // Read once on first use; NONE mode has no locking, so only touch it on the main thread.
        // Later balance changes do not update this value, the hint or the DecimalInputFilter built
        // from it.
        ServiceLocator.assetManager.getDollarBalance()
      }

  /**
   * 本地配置的默认转账限额，换算成分，与缓存的限额同一单位
   */
  val defaultLimitLazy: Lazy<BigDecimal> = lazy(LazyThreadSafetyMode.NONE) {
        // A config value of 500 becomes 50000, matching the cached limit's unit.
        ServiceLocator.getBusinessConfig().getCurrentTransferMaxDollar().toBigDecimal().multiply(bigDecimal_100)
      }

  /**
   * 输入用户ID的监听
   * 刷新清空按钮与输入状态
   */
  val payeeIdWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // Re-checks both fields on every payee edit, including the clear from the close icon.
      refreshInputState()
    }

    override fun afterTextChanged(s: Editable?) {
    }
  }

  /**
   * 金额输入监听，调整字体并刷新输入状态
   */
  val amountWatcherLazy: Lazy<AmountTextWatcher> =
      lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use in initView; onDestroy gets the same instance back, so the listener
        // removed is the one that was added.
        AmountTextWatcher(this, balanceLazy.value, binding.etTransferAmount)
      }

  /**
   * Extends the shared amount watcher so every amount edit also refreshes this screen's button and
   * tips.
   */
  class AmountTextWatcher(
      private val activity: TransferBalanceActivity,
      decimal: BigDecimal,
      text: EditText
  ) : app.ui.amount.AmountTextWatcher(decimal, text) {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      super.onTextChanged(s, start, before, count)
      // Runs after the parent's handling so refreshInputState sees the text as it stands after
      // super.
      activity.refreshInputState()
    }

    /**
     * Does not call super, so only this font switch runs here after a change.
     */
    override fun afterTextChanged(s: Editable?) {
      val inputText: String = s?.toString() ?: ""
      val textSize: Float
      val textTf: Typeface
      // Empty text shows the hint at 14sp regular; any digit switches to 32sp bold.
      if (inputText.isNotEmpty()) {
        textSize = 32f
        textTf = Typeface.DEFAULT_BOLD
      } else {
        textSize = 14f
        textTf = Typeface.DEFAULT
      }
      activity.binding.etTransferAmount.textSize = textSize
      activity.binding.etTransferAmount.typeface = textTf
    }
  }

  override fun getImmersionTitleBar(): View {
    return binding.clTransferTitle
  }

  @Suppress("UNCHECKED_CAST")
  override fun initParams() {
    super.initParams()
    // API 33+ uses the typed overload, older versions the untyped one; as? turns a wrong type into
    // null.
    transferLimit = if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
      intent?.getSerializableExtra("skip_key_serializable", BigDecimal::class.java)
    } else {
      intent?.getSerializableExtra("skip_key_serializable")
    } as? BigDecimal
    // A null intent or missing extra falls back to the cached or configured limit.
    if (transferLimit == null) {
      transferLimit = resolveTransferLimit()
    }
    // runCatching turns any read failure into null; the cast only checks for a Class, not the
    // Activity bound.
    returnActivityClass = runCatching {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent?.getSerializableExtra("skip_key_data", Class::class.java)
      } else {
        intent?.getSerializableExtra("skip_key_data")
      } as? Class<out Activity>
    }.getOrNull()
  }

  override fun initView() {
    super.initView()
    val amountWatcher = amountWatcherLazy.value
    // The watcher doubles as the focus listener, so focus changes reach the same object as text
    // changes.
    amountWatcher.editText.onFocusChangeListener = amountWatcher
    binding.etTransferPayeeId.addTextChangedListener(payeeIdWatcher)
    binding.etTransferAmount.addTextChangedListener(amountWatcherLazy.value)
    binding.tvTransferSp1.text =
        getString(R.string.transfer_desc1, balanceLazy.value.toPlainString())
    binding.tvTransferSp3.text =
        HtmlCompat.fromHtml(getString(R.string.transfer_desc3), HtmlCompat.FROM_HTML_MODE_COMPACT)
    binding.tvTransferSp4.text =
        HtmlCompat.fromHtml(getString(R.string.transfer_desc4), HtmlCompat.FROM_HTML_MODE_COMPACT)
    binding.etTransferAmount.hint = getString(
        R.string.transfer_amount_hint, balanceLazy.value.toPlainString()
    )
    // Remarks are capped at 16 characters.
    binding.etTransferRemark.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
    // The length cap of 8 counts the decimal point, so "12345.67" fills it.
    binding.etTransferAmount.filters =
        arrayOf<InputFilter>(
            DecimalInputFilter(balanceLazy.value, binding.etTransferAmount),
            InputFilter.LengthFilter(8)
        )
    binding.etTransferAmount.setOnEditorActionListener(EditorActionListener())
    // Blocking long-press and the selection action mode removes the copy/paste menu, so typed
    // input is the only way in.
    binding.etTransferAmount.isLongClickable = false
    binding.etTransferAmount.customSelectionActionModeCallback = null
    // This one listener handles all six views; onClick tells them apart.
    setOnClickListeners(
        this,
        binding.rclTransferMarkContainer, binding.rclPayeeIdContainer, binding.ivTransferBack,
        binding.ivTransferRecord, binding.ivTransferPayeeIdClose, binding.rtvTransferNext
    )
  }

  override fun initViewObservable() {
    super.initViewObservable()
    // Transfer outcomes go to a UiActionLambda built with this activity.
    viewModel.transferResult.observe(this, UiActionLambda(this, 3)::invoke)
  }

  override fun onClick(v: View?) {
    when (v) {
      binding.ivTransferBack -> {
        finish()
      }

      binding.ivTransferRecord -> {
        startActivity(Intent(this, TransferNewRecordActivity::class.java))
      }

      binding.ivTransferPayeeIdClose -> {
        // Clearing fires payeeIdWatcher, which hides the close icon and re-checks the button.
        binding.etTransferPayeeId.text.clear()
        return
      }

      binding.rtvTransferNext -> {
        val payeeId = binding.etTransferPayeeId.text.toString()
        // "12.34" becomes 1234 cents; unparsable text sends 0, which refreshInputState already
        // greys the button for.
        val amount =
            (binding.etTransferAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO).multiply(
                bigDecimal_100)
        val remarks = binding.etTransferRemark.text.toString()
        ServiceLocator.logBusinessLdap("transfer record: to:$payeeId, amount:$amount, remarks:$remarks")
        viewModel.sendTransfer(payeeId, amount, remarks)
      }

      binding.rclPayeeIdContainer -> {
        KeyboardUtils.showSoftInput(binding.etTransferPayeeId)
      }

      binding.rclTransferMarkContainer -> {
        KeyboardUtils.showSoftInput(binding.etTransferRemark)
      }
    }
  }

  override fun onDestroy() {
    // Observers and watchers are detached before super.onDestroy, while binding is still usable.
    ServiceLocator.assetManager.removeBalanceObserve(this)
    binding.etTransferPayeeId.removeTextChangedListener(payeeIdWatcher)
    binding.etTransferAmount.removeTextChangedListener(amountWatcherLazy.value)
    super.onDestroy()
  }

  override fun afterViewReady() {
    super.afterViewReady()
    // Paired with removeBalanceObserve in onDestroy.
    ServiceLocator.assetManager.observerBalance(this, ViewObserver(this, 1)::onChanged)
  }

  fun resolveTransferLimit(): BigDecimal {
    val transferLimit = ServiceLocator.assetManager.obtainCacheTransferLimit()
    // A cached limit of 0 is treated like a missing one, so the local default applies instead.
    return if (transferLimit == null || transferLimit.compareTo(BigDecimal.ZERO) == 0) {
      ServiceLocator.logBusinessLdap("remote transfer limit cache is null, source:[$transferLimit], use local config")
      defaultLimitLazy.value
    } else {
      transferLimit
    }
  }

  fun showSecurityCodeDialog(
      title: String?, content: String?, code: TransferSecurityCode
  ) {
    // Only the password-error and lock codes change the confirm label; every other code shows the
    // plain confirm text.
    val positive: String = when (code) {
      TransferSecurityCode.SECONDARY_PASSWORD_ERROR -> getString(R.string.security_forget_pwd)
      TransferSecurityCode.LOCK_PASSWORD -> getString(R.string.security_passwd_reset)
      else -> getString(R.string.confirm)
    }
    val cancel = getString(R.string.cancel)
    DialogUtils.showConfirmDialog(
        title.orEmpty(),
        content.orEmpty(),
        cancel,
        positive,
        iconRes = R.drawable.ic_common_warning,
        onConfirm = SwitchFunction0(code, 4)
    )
  }

  fun refreshInputState() {
    val myId = LoginManager2.getInstance().getMyID()
    // 目标用户ID输入框
    val payeeId = binding.etTransferPayeeId.text.toString()
    // Self-transfer shows a tip; otherwise the tip is hidden, though its text is set to the error
    // string.
    if (payeeId.isNotEmpty()) {
      showView(binding.ivTransferPayeeIdClose)
      if (myId == payeeId) {
        showView(binding.tvTransferAccountTips)
        binding.tvTransferAccountTips.text = getString(R.string.transfer_payee_id_self)
      } else {
        hideView(binding.tvTransferAccountTips)
        binding.tvTransferAccountTips.text = getString(R.string.transfer_payee_id_err)
      }
    } else {
      // Invisible, not gone, so the field's layout does not shift.
      invisibleView(binding.ivTransferPayeeIdClose)
    }

    // 转账金额检查
    var isOverStep: Boolean
    val inputAmount = binding.etTransferAmount.text.toString()
    // Text such as "." or "" is treated as 0 and logged.
    var dollar: BigDecimal? = inputAmount.toBigDecimalOrNull()
    if (dollar == null) {
      ServiceLocator.logDebug("transfer amount non standard, origin:$inputAmount")
      dollar = BigDecimal.ZERO
    }
    // With no view-model balance there is no overstep. If the amount is within the cached balance,
    // it is checked against the live dollarBalance. Example: cached 100, live 80, input 90 shows
    // the tip and oversteps. An amount above the cached balance oversteps without touching the
    // tip.
    val balance = viewModel.balance
    if (balance != null) {
      if (dollar.compareTo(balanceLazy.value) <= 0) {
        isOverStep = if (dollar > balance.dollarBalance) {
          showView(binding.tvTransferAmountTips)
          true
        } else {
          hideView(binding.tvTransferAmountTips)
          false
        }
      } else {
        isOverStep = true
      }
    } else {
      isOverStep = false
    }
    // Named "enable" but true means the Next button is disabled: any of empty payee, own ID as
    // payee, empty amount, overstep, amount above the transfer limit (in cents; a zero limit is
    // none) or zero amount turns it grey.
    val limit = transferLimit
    val enable =
        payeeId.isEmpty()
            || myId == payeeId
            || inputAmount.isEmpty()
            || isOverStep
            || (limit != null && limit.signum() > 0 && dollar.multiply(bigDecimal_100) > limit)
            || dollar.compareTo(BigDecimal.ZERO) == 0
    val rHelper = binding.rtvTransferNext.helper
    ServiceLocator.logWithTag(
        "transfer",
        "payee:$payeeId, inputAmount:$inputAmount, isOverstep:$isOverStep, dollar:$dollar"
    )
    // Grey and disabled when blocked; orange and enabled otherwise.
    if (enable) {
      rHelper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_E3E3E3))
      disableView(binding.rtvTransferNext)
    } else {
      val color = ColorUtils.getColor(R.color.color_FFB83D)
      rHelper.setBackgroundColorNormal(color)
      enableView(binding.rtvTransferNext)
    }
  }

}
