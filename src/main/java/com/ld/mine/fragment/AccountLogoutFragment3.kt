/*
 * Drives the confirmation step of account logout. The confirm text starts dimmed and disabled, and
 * a coroutine that runs only while the fragment is resumed counts it down, then restores full
 * opacity and enables it. The job is kept in countdownJob so onDestroyView can cancel it.
 * initViews routes logoutState updates to a MultiCaseFunction1 bound to this fragment, and the
 * binding comes from FragmentAccountLogout3Inflater's shared INFLATER.
 */
package com.ld.mine.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.callbacks.LogoutContactClickListener3
import app.callbacks.MultiActionClickListener
import app.callbacks.MultiCaseFunction1
import app.callbacks.MultiEventClickListener
import com.ld.common.R
import app.viewbinding.TopBarTextBinding2
import app.ui2.applyWindowInsetTop
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import me.kang.engine.arch.mvvm.ArchFragment
import app.device3.AccountViewModel
import views.disableView
import views.enableView
import views.getStringFromRes

class AccountLogoutFragment3 : ArchFragment<AccountViewModel, TopBarTextBinding2>(
    FragmentAccountLogout3Inflater.INFLATER, true
) {
    /**
     * Held so onDestroyView can stop the countdown; null until initListeners runs.
     */
    var countdownJob: Job? = null

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        binding.topBar.setTitle(R.string.logout_step2_title)
        binding.topBar.addLeftBackImageButton().setOnClickListener(MultiActionClickListener(this, 0))
        binding.rightText.run {
            // Starts disabled at half opacity; only the last countdown iteration changes these two
            // values back.
            disableView()
            alpha = 0.5f
            // Counts down three seconds before the confirm button becomes clickable
            countdownJob = lifecycleScope.launchWhenResumed {
                // Four iterations give time 3, 2, 1, 0: the text shows "(3)", "(2)" and "(1)" a
                // second apart, and on the fourth pass time is 0, so the plain label is restored
                // and the view enabled, followed by one more one-second delay before the job ends.
                repeat(4) {
                    // Once the job is cancelled, the remaining iterations are skipped instead of
                    // updating a view that may be gone.
                    if (isActive) {
                        val time = 3 - it
                        if (time <= 0) {
                            binding.rightText.text = getStringFromRes(R.string.confirm)
                            binding.rightText.alpha = 1f
                            binding.rightText.enableView()
                        } else binding.rightText.text = "${getStringFromRes(R.string.confirm)}($time)"
                        delay(1000)
                    }
                }
            }
            // The listener is registered at once; the countdown above only changes the text, alpha
            // and enabled state.
            setOnClickListener(MultiEventClickListener(this@AccountLogoutFragment3, 0))
        }
        binding.leftText.setOnClickListener(LogoutContactClickListener3())
    }

    override fun initViews() {
        // Observed with viewLifecycleOwner, so updates are tied to the view's lifecycle rather
        // than the fragment's.
        viewModel.logoutState.observe(
            viewLifecycleOwner, MultiCaseFunction1(this, 0)::invoke
        )
    }

    override fun initData() = Unit


    override fun initStatusBar() {
        super.initStatusBar()
        binding.topBar.applyWindowInsetTop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // While paused, launchWhenResumed suspends the count and continues it on resume; the job
        // is cancelled only once the view is destroyed.
        countdownJob?.apply {
            // runCatching keeps any exception from cancel from escaping onDestroyView.
            runCatching {
                if (isActive) {
                    cancel()
                }
            }
        }
    }
}
