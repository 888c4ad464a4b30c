package com.ld.mine.fragment

import android.view.View
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.mine.activity.AccountLogoutActivity
import com.ld.mine.databinding.FragmentAccountLogout4Binding
import app.device3.AccountViewModel
import app.log.ServiceLocator
import me.kang.engine.arch.mvvm.ArchFragment
import app.ui2.applyWindowInsetTop
import views.setOnClickListeners

/**
 * Last logout step. The result text and the OK button both depend on logoutState, and the back
 * button and OK share one exit path; labelled contact us, the button opens customer service.
 */
class AccountLogoutFragment4 : ArchFragment<AccountViewModel, FragmentAccountLogout4Binding>(
	FragmentAccountLogout4Binding::inflate,
	true
), View.OnClickListener {
	
	override fun initData() {}
	
	override fun initViews() {
		val result = viewModel.logoutState
		// True selects the exception text and a plain OK button. False selects the failure text
		// and a contact-us button.
		result.observe(viewLifecycleOwner) { update ->
			val textRes = if (update) {
				R.string.must_logout_exception
			} else {
				R.string.must_logout_fail
			}
			with(binding) {
				// Replaces the step-4 title that initListeners sets, so the title only changes
				// once a state arrives.
				titleBar.setTitle(R.string.logout_step5_title)
				resultText.setText(R.string.must_logout_title)
				resultSubtext.setText(textRes)
				if (update) {
					okText.setText(R.string.ok)
				} else {
					okText.setText(R.string.contact_us)
				}
			}
		}
	}
	
	override fun initListeners() {
		with(binding) {
			titleBar.setTitle(R.string.logout_step4_title)
			titleBar.addLeftBackImageButton().setOnClickListener { exitAfterLogout() }
			setOnClickListeners(this@AccountLogoutFragment4, facebookText, okText)
		}
	}
	
	override fun initStatusBar() {
		super.initStatusBar()
		binding.titleBar.applyWindowInsetTop()
	}
	
	fun exitAfterLogout() {
		val result = viewModel.logoutState
		// With no state yet, this is treated as false, so leaving just closes the activity.
		val update = result.value ?: false
		// Only the logout activity hosts the pager; any other state is ignored.
		val logoutActivity = try {
			requireActivity() as? AccountLogoutActivity
		} catch (e: Exception) {
			null
		}
		// Resets the pager to the first page before leaving.
		logoutActivity?.let { logout ->
			logout.binding.viewPager.setCurrentItem(0)
		}
		
		if (!update) {
			requireActivity().finish()
		} else {
			// A true state sends the user to login instead of closing only this activity.
			LauncherArouterHelper.launchLogin()
			ActivityUtils.finishAllActivities()
		}
		
	}
	
	override fun onClick(v: View) {
		// Disables the clicked view briefly, so a double tap cannot run the exit twice.
		ClickDebounceUtils.disableBriefly(v)
		when (v) {
			binding.okText -> {
				// A false state labels this button contact us, so it opens customer service.
				if (viewModel.logoutState.value == false) {
					ServiceLocator.getConfigServer().contactService(v.context, "account logout4")
					return
				}
				exitAfterLogout()
				return
			}
			
			binding.facebookText -> {
				ServiceLocator.getConfigServer().contactService(v.context, "account logout4")
			}
		}
	}
}
