/*
 * Shows a "rate this app" prompt and limits how often it can reappear, using two keys in
 * KeyValueStore: a timestamp for the cooldown and a permanent disable flag. The static show() is
 * the entry point. It skips the prompt while one is already up, once the flag is set, or inside
 * the cooldown, and otherwise sets popShowing, which onDismiss clears. Either button records the
 * cooldown and dismisses. Confirm then requests Play in-app review asynchronously, and
 * onReviewFlowComplete either launches the review (setting the flag) or falls back to the store
 * page.
 */
package com.brireria.cloudphonenet.ui.pop

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brireria.cloudphonenet.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import app.config.KeyValueStore
import com.ld.cph.gl.databinding.PopEvaluateBinding
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import app.util.BusinessKit

class PopEvaluate(context: Context) : CenterPopupView(context) {
    private var viewBinding: PopEvaluateBinding? = null
    override fun onCreate() {
        super.onCreate()
        val binding = PopEvaluateBinding.bind(popupImplView)
        viewBinding = binding
        binding.initView()
    }

    private fun PopEvaluateBinding.initView() {
        // 不可点
        this.tvStarContentMsg.setOnClickListener(null)
        // 去 Google Play 评价
        this.tvConfirm.setOnClickListener { view ->
            // 防重复点击
            ClickDebounceUtils.disableBriefly(view)
            // The cooldown is stored before any review attempt, so a failed or skipped review
            // still holds the prompt back for a day.
            markCoolDown()
            // dismissWith runs the lambda after the popup has closed, so the review request starts
            // only once the prompt is gone.
            dismissWith { launchGoogleReview() }
        }
        // 稍后再说
        this.tvCancel.setOnClickListener {
            markCoolDown()
            dismissWith {}
        }
    }

    /**
     * 拉起 Google Review 弹窗；拉起成功视为用户已完成评分，永久关闭该 pop；
     * requestReviewFlow 失败时走市场兜底，宿主 activity 已不可用时只保留 cooldown，均不写 disable。
     */
    private fun launchGoogleReview() {
        // Without a FragmentActivity context nothing is launched; only the cooldown stored just
        // before remains.
        val activity = context as? FragmentActivity
        if (activity == null) {
            ServiceLocator.logErrorMessage("evaluate pop context is not FragmentActivity, skip review")
            return
        }
        val reviewManager = ReviewManagerFactory.create(activity)
        // The listener fires later, after an async request, so by then the host may be finishing;
        // onReviewFlowComplete checks for that before using it.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            onReviewFlowComplete(activity, reviewManager, task)
        }
    }

    private fun markCoolDown() {
        // The value comes before the key in this putLong call; the current time is the start of
        // the cooldown that show() measures against.
        KeyValueStore.getInstance().putLong(System.currentTimeMillis(), KEY_SHOW_NEXT)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_evaluate

    override fun onDismiss() {
        super.onDismiss()
        // Clearing the guard lets show() run again, subject to the disable flag and the cooldown.
        popShowing = false
    }

    companion object {
        private const val KEY_SHOW_NEXT = "tmp_jump_evaluate_pop"
        private const val KEY_DISABLE_EVALUATE = "disable_evaluate_pop"
        @JvmField
        var lastMill = 0L
        @JvmField
        var popShowing = false

        /** The cooldown after either button, a length chosen here: one day. */
        private const val COOL_DOWN_MILLS = 24 * 60 * 60 * 1000L

        /**
         * Shows the prompt, unless the user has rated (the disable flag), answered it within the
         * cooldown, or it is showing already.
         */
        @JvmStatic
        fun show(context: Context) {
            val store = KeyValueStore.getInstance()
            if (popShowing || store.getBoolean(KEY_DISABLE_EVALUATE, false)) return
            // Example: if a button was tapped at T, a call at T+23h gives 82,800,000 < 86,400,000
            // and returns, while a call at T+25h passes and shows.
            if (System.currentTimeMillis() - store.getLong(KEY_SHOW_NEXT) < COOL_DOWN_MILLS) return
            popShowing = true
            XPopup.Builder(context).asCustom(PopEvaluate(context)).show()
        }

        /** Review flow request done: launch it on a live host, else fall back to the store page. */
        @JvmStatic
        fun onReviewFlowComplete(activity: FragmentActivity, reviewManager: ReviewManager, task: Task<ReviewInfo>) {
            if (task.isSuccessful) {
                if (activity.isFinishing || activity.isDestroyed) {
                    // flow 就绪但宿主已不可用：跳过 launch 且保留 cooldown 重试权利
                    ServiceLocator.logBusinessLdap("activity gone before review flow, keep cooldown only")
                    return
                }
                ServiceLocator.logBusinessLdap("review flow ready, launch and mark rated permanently")
                // The flag is written before launching, so once a review flow was obtained on a
                // live host, show() never displays the prompt again.
                KeyValueStore.getInstance().putBoolean(KEY_DISABLE_EVALUATE, true)
                // task.result is read only in this branch, where the task succeeded, so the
                // ReviewInfo is available.
                reviewManager.launchReviewFlow(activity, task.result)
            } else {
                ServiceLocator.logErrorMessage("requestReviewFlow fail: ${task.exception}")
                // The failure toast is handed to openAppMarket as its callback.
                BusinessKit.openAppMarket(activity, activity.packageName) { showGooglePlayFailure() }
            }
        }

        @JvmStatic
        fun showGooglePlayFailure(): Any = ToastUtils.showShort("can't start GooglePlay")
    }
}
