/*
 * Sets up the second logout step screen. initListeners titles the top bar, hides the close and
 * share icons, dims the subtitle to half opacity and attaches click handlers built around this
 * fragment. initViews forwards each logoutCondition value from the shared AccountViewModel to a
 * ScreenEventDispatcher bound to this fragment. The binding comes from
 * FragmentAccountLogout2Inflater's single INFLATER instance.
 */
package com.ld.mine.fragment

import app.callbacks.ScreenEventDispatcher
import app.callbacks.LogoutContactClickListener2
import app.ui.clicks.DialogClickHandler
import app.ui.clicks.ViewClickHandler
import com.ld.common.R
import app.viewbinding.TopBarDetailBinding
import app.ui2.applyWindowInsetTop
import me.kang.engine.arch.mvvm.ArchFragment
import app.device3.AccountViewModel
import views.invisibleView

class AccountLogoutFragment2 : ArchFragment<AccountViewModel, TopBarDetailBinding>(
    FragmentAccountLogout2Inflater.INFLATER, true
) {
    override fun initData() = Unit

    override fun initListeners() {
        binding.topBar.setTitle(R.string.logout_step2_title)
        binding.topBar.addLeftBackImageButton().setOnClickListener(ViewClickHandler(this, 1))

        binding.closeIcon.invisibleView()
        binding.shareIcon.invisibleView()

        binding.subtitleText.run {
            alpha = 0.5f
            setOnClickListener(DialogClickHandler(this@AccountLogoutFragment2, 1))
        }
        binding.titleText.setOnClickListener(LogoutContactClickListener2())
    }

    override fun initViews() {
        viewModel.logoutCondition.observe(viewLifecycleOwner, ScreenEventDispatcher(this, 0)::invoke)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        binding.topBar.applyWindowInsetTop()
    }
}
