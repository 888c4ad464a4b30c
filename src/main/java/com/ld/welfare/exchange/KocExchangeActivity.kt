/*
 * Code-entry screen. A TextWatcher copies every edit into viewModel.dataSource and switches the
 * submit button between an empty-colour disabled state and a filled-colour enabled state. Clicking
 * the button launches a request in the view model's scope with KocRewardLambda and
 * RewardResultLambda. Results come back through rewardLiveData, which is observed by a
 * KocExchangeObserver wrapping a ResultHandler. The watcher is kept in codeWatcher so onDestroy
 * can detach it.
 */
package com.ld.welfare.exchange

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity2
import app.config2.KocRewardLambda
import app.config2.ResultHandler
import app.config2.RewardResultLambda
import app.config2.KocExchangeViewModel
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.launchCatching
import app.coroutine.setOnClickListeners
import app.reward2.RewardPageViewTracker
import com.ld.welfare.databinding.ActivityKocExchangeBinding
import com.ld.common.R
import me.jessyan.autosize.utils.AutoSizeUtils

class KocExchangeActivity :
    BaseActivity2<ActivityKocExchangeBinding, KocExchangeViewModel>(ActivityKocExchangeBinding::inflate),
    View.OnClickListener {
    /**
     * Shared by initView and the watcher: recolouring this one drawable changes the button without
     * assigning a new background. It is set in initView before the watcher is attached.
     */
    private lateinit var buttonBackground: GradientDrawable

    private var codeWatcher: TextWatcher? = null

    private var emptyColor = 0

    private var filledColor = 0

    override fun getImmersionTitleBar(): View {
        return binding.ivKocBack
    }

    override fun initView() {
        super.initView()

        emptyColor = ContextCompat.getColor(this, R.color.color_E3E3E3)
        filledColor = ContextCompat.getColor(this, R.color.color_FFB83D)

        // 创建按钮的圆角背景
        val cornerRadius = AutoSizeUtils.dp2px(this, 70.0F).toFloat()
        buttonBackground =
            GradientDrawable().apply {
                this.cornerRadius = cornerRadius
                setColor(emptyColor)
            }

        binding.tvKocExchange.background = buttonBackground

        // Starts disabled because the field starts empty, matching the empty colour set above;
        // only the watcher changes this afterwards.
        binding.tvKocExchange.disableView()

        // 设置点击事件
        setOnClickListeners(this, binding.ivKocBack, binding.tvKocExchange)

        // 监听输入框内容变化
        val textWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Runs on every edit, so dataSource always holds the whole current text. For
                    // example, typing "A" then deleting it sets "A" and then an empty string, and
                    // the button is disabled again.
                    val text = s.toString()
                    // 设置 ViewModel 中的输入框内容
                    viewModel.dataSource.value = text
                    val isEmpty = text.isEmpty()

                    // 更新背景颜色和按钮状态
                    val targetColor = if (isEmpty) emptyColor else filledColor
                    buttonBackground.setColor(targetColor)

                    if (isEmpty) {
                        binding.tvKocExchange.disableView()
                    } else {
                        binding.tvKocExchange.enableView()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }

        binding.etKocExchangeCode.addTextChangedListener(textWatcher)
        codeWatcher = textWatcher
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The observer forwards every emitted value to a ResultHandler built from this activity
        // and 0. Using the activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        viewModel.rewardLiveData.observe(this, KocExchangeObserver(ResultHandler(this, 0)
        ))
    }

    override fun onClick(v: View) {
        if (v == binding.ivKocBack) {
            finish()
        } else if (v == binding.tvKocExchange) {
            // 领取奖励
            val rewardCode = binding.etKocExchangeCode.text.toString()
            // Re-checks the text read at click time, so an empty field launches nothing. The
            // launch is tied to viewModelScope, so its lifetime follows the view model rather than
            // this activity.
            if (rewardCode.isNotEmpty()) {
                // 请求数据
                viewModel.viewModelScope.launchCatching(
                    KocRewardLambda(viewModel, rewardCode),
                    RewardResultLambda(viewModel),
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // codeWatcher stays null only if initView never ran, in which case nothing is removed.
        codeWatcher?.let { binding.etKocExchangeCode.removeTextChangedListener(it) }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, not only the first time the screen is shown.
        RewardPageViewTracker.endPage("diamond_code")
    }

    companion object {
        const val EMPTY_LENGTH = 0
    }
}
