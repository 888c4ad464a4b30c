/*
 * Shows the VIP status area of the welfare screen from WelfareViewModel.vipData and switches the
 * views between VIP and non-VIP states. The observer is registered once, on the first onResume of
 * the lifecycle the delegate is added to. A VIP expiry countdown is started only in debuggable
 * builds, and it is released in onDestroy.
 */
package com.ld.welfare.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.content.pm.ApplicationInfo
import com.ld.welfare.WelfareViewModel
import app.ui.HomeScreenBinding
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class VipUIDelegate(parent: FragmentActivity,binding: HomeScreenBinding, viewModel: WelfareViewModel) :
    DefaultLifecycleObserver {

    private lateinit var activity: FragmentActivity
    private lateinit var binding: HomeScreenBinding
    private lateinit var viewModel: WelfareViewModel

    init {
        this.activity = parent
        this.binding = binding
        this.viewModel = viewModel
    }

    private var initialized = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    @SuppressLint("SetTextI18n")
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // onResume runs on every return to the foreground; the flag makes sure vipData gets a
        // single observer, which the owner removes when it is destroyed.
        if (observing.compareAndSet(false,true)) {
            viewModel.vipData.observe(owner) {
                // 头像
                val isVip = it != null
                // endTime is a string in seconds converted to milliseconds, so "1000" gives
                // 1000000; a null or unparseable value gives 0.
                val time = (it?.endTime?.toLongOrNull()?:0)*1000L
                binding.tvVipName.visibility = View.VISIBLE
                if (isVip){
                    binding.clVipStatus.visibility = View.VISIBLE
                    binding.tvNonvipTips.visibility = View.GONE
                    binding.ivVip.isVisible = true
                    binding.tvVipName.setTextColor(Color.parseColor("#533400"))
                    var canResume = false
                    // The renew button appears only near expiry and only when the CPI shared flag
                    // currently holds true; a null value counts as false.
                    if (time - Date().time < 86400_1000L){
                        val shared = CPISdkShared.get().value
                        canResume = shared == true
                    }
                    // 展示重新续费
                    binding.vipResume.isVisible = canResume
                    // The countdown needs both a known expiry (time above 0) and a debuggable
                    // build; otherwise the countdown area is hidden.
                    if (time > 0L && activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0){
                        binding.counter.start(time)
                        binding.counter.visibility = View.INVISIBLE
                        binding.viewCounter.isVisible = true
                        // When the countdown ends, the views switch to the non-VIP look without
                        // waiting for vipData to change.
                        binding.counter.setOnCountdownEndListener {
                            binding.clVipStatus.visibility = View.GONE
                            binding.tvNonvipTips.visibility = View.VISIBLE
                            binding.ivVip.visibility = View.GONE
                            binding.tvVipName.setTextColor(Color.WHITE)
                        }
                    }else{
                        binding.viewCounter.visibility = View.GONE
                    }
                }else{
                    binding.clVipStatus.visibility = View.GONE
                    binding.tvNonvipTips.visibility = View.VISIBLE
                    binding.ivVip.visibility = View.GONE
                    binding.vipResume.visibility = View.GONE
                    binding.tvVipName.setTextColor(Color.WHITE)
                    binding.viewCounter.visibility = View.GONE
                }
            }
        }
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the countdown with the owner's lifecycle, so it does not keep running after the
        // screen is destroyed.
        binding.counter.onDestory()
    }

    private val observing = AtomicBoolean(false)

}
