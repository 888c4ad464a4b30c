/*
 * First step of account logout. It shows the user's avatar and device key, a styled list of points
 * to read, an agreement checkbox and an action button. All view setup happens in initListeners,
 * which reads the user data from LoginManager2. initData then asks the AccountViewModel to check
 * whether the account is invalid once the fragment is resumed. Clicks go through handler objects
 * that each receive the fragment and an id of 0.
 */
package com.ld.mine.fragment

import androidx.lifecycle.lifecycleScope
import app.callbacks.AgreeCheckListener
import app.callbacks.ClickRouter
import app.callbacks.DispatchClickListener
import app.coroutine.getStringFromRes
import app.device3.AccountViewModel
import app.image.loadImage
import app.ui2.applyWindowInsetTop
import app.viewbinding.CheckTopBarBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.R
import com.ld.mine.R as MineR
import login.LoginManager2
import me.kang.engine.arch.mvvm.ArchFragment

class AccountLogoutFragment1 : ArchFragment<AccountViewModel, CheckTopBarBinding>(FragmentAccountLogout1Inflater.INFLATER, true) {
    override fun initViews() {

    }

    override fun initListeners() {

        // Both drawable arguments are default_header, so whichever fallback loadImage uses, it
        // shows the same picture.
        val avatarUrl: String = LoginManager2.getInstance().avatarUrl
        loadImage(avatarUrl, binding.image, MineR.drawable.default_header, MineR.drawable.default_header)

        binding.subtitleText.text = LoginManager2.getInstance().deviceKey

        // Each setBold or setForegroundColor call styles the segment appended just before it. The
        // heading and the closing "carefully" line are bold in color_333333, while the five points
        // use color_666666. The newlines are appended after those calls, so they carry no style.
        SpanUtils.with(binding.titleText).apply {
            append(getStringFromRes(R.string.logout_step1_apply_point))
            setBold()
            setForegroundColor(ColorUtils.getColor(R.color.color_333333))
            append("\n")
            append(getStringFromRes(R.string.logout_step1_apply_point1))
            setForegroundColor(ColorUtils.getColor(R.color.color_666666))
            append("\n")
            append(getStringFromRes(R.string.logout_step1_apply_point2))
            setForegroundColor(ColorUtils.getColor(R.color.color_666666))
            append("\n")
            append(getStringFromRes(R.string.logout_step1_apply_point3))
            setForegroundColor(ColorUtils.getColor(R.color.color_666666))
            append("\n")
            append(getStringFromRes(R.string.logout_step1_apply_point4))
            setForegroundColor(ColorUtils.getColor(R.color.color_666666))
            append("\n")
            append(getStringFromRes(R.string.logout_step1_apply_point5))
            setForegroundColor(ColorUtils.getColor(R.color.color_666666))
            append("\n")
            append(getStringFromRes(R.string.logout_step1_carefully))
            setBold()
            setForegroundColor(ColorUtils.getColor(R.color.color_333333))
            // create() builds the spans and puts the result on titleText; without it the text view
            // stays unchanged.
            create()
        }
        // 半透明禁用
        binding.actionText.alpha = 0.5f
        // 设置 checkbox 的监听器
        binding.checkBox.setOnCheckedChangeListener(AgreeCheckListener(this))

        binding.topBar.setTitle(R.string.logout_step1_account_title)
        // The back button and the action text both use id 0 but different handler classes, so the
        // two are told apart by handler type, not by id.
        binding.topBar.addLeftBackImageButton().setOnClickListener(ClickRouter(this, 0))

        binding.actionText.setOnClickListener(DispatchClickListener(this, 0))
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Runs after the base setup so the top bar is shifted below the status bar inset.
        binding.topBar.applyWindowInsetTop()
    }

    override fun initData() {
        // launchWhenResumed waits until the lifecycle is at least RESUMED and suspends while it
        // drops below that, so the account check only runs while the screen is shown.
        lifecycleScope.launchWhenResumed {
            viewModel.checkAccountInvalid()
        }
    }

}
