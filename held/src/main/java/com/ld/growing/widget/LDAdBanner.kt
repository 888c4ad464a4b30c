/*
 * Shows a rewarded-ad entry button that takes its look from LDGrowing's ad theme style and has one
 * of three states: NONE, WAITING or READY. updateUI picks the state from the show count, the limit
 * and the cached last reward time. refreshView then swaps the watch label for a clock. While
 * WAITING, a CountDownTimer writes the remaining mm:ss until it moves the banner to READY. The
 * timer is dropped on detach and rebuilt on attach, and the click listener reports only READY and
 * NONE to the caller.
 */
package com.ld.growing.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ld.growing.LDGrowing
import com.ld.growing.R
import com.ld.growing.cache.LDGrowingCache
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.util.LDUtil

class LDAdBanner : LinearLayout {
    private lateinit var tvWatchAd: TextView
    private lateinit var ivWatchAd: ImageView
    private lateinit var ivRewardAd: ImageView
    private lateinit var flRewardAd: FrameLayout
    private lateinit var tvReward: TextView
    private lateinit var tvSubReward: TextView
    /**
     * The constructor's updateUI call always reassigns this through refreshView; click handling
     * and reattach both read it.
     */
    private var currentState: LDAdState = LDAdState.NONE
    internal lateinit var tvTime: TextView
    private lateinit var ivClock: ImageView
    /**
     * This is non-null only while a countdown runs, because onFinish and stopCountDown both clear
     * it; onAttachedToWindow relies on that.
     */
    internal var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.ld_growing_layout_ad_banner, this, true).apply {
            flRewardAd = findViewById(R.id.fl_reward_ad)
            ivRewardAd = findViewById(R.id.iv_reward_ad)
            tvReward = findViewById(R.id.tv_reward)
            tvSubReward = findViewById(R.id.tv_sub_reward)
            tvTime = findViewById(R.id.tv_time)
            ivClock = findViewById(R.id.iv_clock)
            tvWatchAd = findViewById(R.id.tv_watch_ad)
            ivWatchAd = findViewById(R.id.iv_watch_ad)
        }

        // Each theme value is applied only when set: resource ids and text sizes must be greater
        // than zero and colours non-zero, otherwise the layout's own value stays.
        LDGrowing.getAdThemeStyle()?.run {
            if (LDValidate.areGreaterThanZero(adBackground)) {
                flRewardAd.setBackgroundResource(adBackground)
            }

            if (LDValidate.areGreaterThanZero(adIvRewardResId)) {
                ivRewardAd.setImageResource(adIvRewardResId)
            }

            if (LDValidate.areGreaterThanZero(adTvRewardTextSize)) {
                tvReward.textSize = adTvRewardTextSize.toFloat()
            }

            if (adTvRewardTextColor != 0) {
                tvReward.setTextColor(adTvRewardTextColor)
            }

            if (LDValidate.areGreaterThanZero(adTvSubRewardTextResId)) {
                tvSubReward.text = context.getString(adTvSubRewardTextResId)
            }

            if (LDValidate.areGreaterThanZero(adTvSubRewardTextSize)) {
                tvSubReward.textSize = adTvSubRewardTextSize.toFloat()
            }

            if (adTvSubRewardTextColor != 0) {
                tvSubReward.setTextColor(adTvSubRewardTextColor)
            }

            if (LDValidate.areGreaterThanZero(adTvWatchTextResId)) {
                tvWatchAd.text = context.getString(adTvWatchTextResId)
            }

            if (LDValidate.areGreaterThanZero(adTvWatchTextSize)) {
                tvWatchAd.textSize = adTvWatchTextSize.toFloat()
            }

            if (adTvWatchTextColor != 0) {
                tvWatchAd.setTextColor(adTvWatchTextColor)
            }

            if (LDValidate.areGreaterThanZero(adIvClockResId)) {
                ivClock.setImageResource(adIvClockResId)
            }

            adTvRewardCharSequence?.let {
                tvReward.text = it
            }

        }

        // With no config the limit defaults to 10. Passing it as both count and limit makes 10 >=
        // 10 true, so the banner starts from the cooldown check; a configured limit of 0 gives
        // NONE instead.
        val adLimitCount = LDGrowing.getGrowingConfig()?.adLimitCount() ?: 10
        updateUI(adLimitCount, adLimitCount)
    }

    /**
     * This sets only the state and visibility. READY shows the watch label and hides the clock and
     * time. NONE and WAITING show the clock and clear the time text, which stays visible only for
     * WAITING.
     */
    internal fun refreshView(state: LDAdState) {
        currentState = state
        ivWatchAd.visibility = View.VISIBLE
        if (state == LDAdState.READY) {
            LDGrowing.getAdThemeStyle()?.run {
                if (LDValidate.areGreaterThanZero(adIvWatchNormalResId)) {
                    ivWatchAd.setBackgroundResource(adIvWatchNormalResId)
                }
            }
            tvWatchAd.visibility = View.VISIBLE
            ivClock.visibility = View.GONE
            tvTime.visibility = View.GONE

        } else {
            LDGrowing.getAdThemeStyle()?.run {
                if (LDValidate.areGreaterThanZero(adIvWatchUnNormalResId)) {
                    ivWatchAd.setBackgroundResource(adIvWatchUnNormalResId)
                }
            }

            tvWatchAd.visibility = View.GONE
            ivClock.visibility = View.VISIBLE
            tvTime.text = ""
            tvTime.visibility = if (state == LDAdState.WAITING) View.VISIBLE else View.GONE
        }
    }

    private fun startCountDown(millis: Long) {
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                tvTime.text = LDUtil.millis2String(millisUntilFinished, LDUtil.getSafeDateFormat("mm:ss"))
            }

            override fun onFinish() {
                refreshView(LDAdState.READY)
                countDownTimer = null
            }

        }
        countDownTimer?.start()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDown()
    }

    /**
     * After a reattach with a cancelled timer, updateUI(-1, 0) forces the cooldown check again.
     * The countdown then resumes from the cached last reward time, or the banner goes READY.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (currentState == LDAdState.WAITING && countDownTimer == null) {
            updateUI(-1, 0)
        }
    }

    /**
     * This replaces the view's click listener, and taps while WAITING call nothing.
     */
    fun setOnWatchClickListener(function: (LDException?) -> Unit) {
        setOnClickListener {
            if (currentState == LDAdState.READY) {
                function.invoke(null)
            } else if (currentState == LDAdState.NONE) {
                function.invoke(LDException("reward ad limit"))
            }
        }
    }

    fun updateUI(
        adShowCount: Int, adLimitCount: Int
    ) {
        // A count of -1 forces the cooldown check. Otherwise both values must be positive and the
        // count at or past the limit, as with count 10 and limit 10; anything else drops the
        // banner to NONE.
        if (adShowCount == -1 || (adShowCount > 0 && adLimitCount > 0 && adShowCount >= adLimitCount)) {
            val lastRewardTime: Long = LDGrowingCache.getLastRewardTime()
            val currentTimeMillis = System.currentTimeMillis()
            val diff = currentTimeMillis - lastRewardTime
            // interval between rewarded ads is configured in minutes
            val timeInterval =
                LDGrowing.getGrowingConfig()?.adTimeInterval()?.times(60_000L) ?: 5 * 60_000L
            // The comparison is strict. With the default 5-minute interval (300000 ms), a reward 2
            // minutes ago gives a diff of 120000, so the banner is WAITING with a 180000 ms
            // countdown. A diff of exactly 300000 still waits, with a zero-length countdown.
            if (diff > timeInterval) {
                refreshView(LDAdState.READY)
            } else {
                refreshView(LDAdState.WAITING)
                // Any running timer is cancelled first, so only one countdown writes to tvTime.
                stopCountDown()
                startCountDown(timeInterval - diff)
            }
        } else {
            stopCountDown()
            refreshView(LDAdState.NONE)
        }
    }

}
