/*
 * Shows a captcha image in a dialog, collects the typed answer and hands it to mAnswerListener.
 * create packs a CaptchaBean into the arguments, and onViewCreated unpacks it into captcha before
 * calling the base class. initView looks up the views, calls bindViews and attaches the click
 * listeners. bindViews picks the small or the large layout from the image width, and that sets
 * isSmall, which decides which EditText the confirm action reads. Refreshing fetches a new captcha
 * by id and rebinds the views only while the fragment is still added, and the companion functions
 * repeat the listener actions as static calls that take the fragment as a parameter.
 */
package com.ld.share2

import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ld.smile.bean.CaptchaBean
import com.ld.smile.model.CaptchaModel
import com.ld.smile.util.LDUtil

/**
 * 通用验证
 *
 */
class LDNormalVerifyFragment : LDBaseDialogFragment() {

    /**
     * These functions reach the private state of the fragment passed in, so some of them need
     * initView to have run first: onConfirmClick reads lateinit inputs, and the refresh functions
     * need captcha to be non-null.
     */
    companion object Factory {
        /** Cancel button: reports an empty answer and closes. */
        @JvmStatic
        fun onCancelClick(fragment: LDNormalVerifyFragment, v: View) {
            fragment.mAnswerListener?.invoke("")
            fragment.dismissAllowingStateLoss()
        }

        /** The close icon: reports an empty answer, like the left button, then dismisses. */
        @JvmStatic
        fun onCloseClick(fragment: LDNormalVerifyFragment, v: View?) {
            fragment.mAnswerListener?.invoke("")
            fragment.dismissAllowingStateLoss()
        }

        /** The refresh text: fetches a new captcha for the same id and rebinds the views. */
        @JvmStatic
        fun onRefreshClick(fragment: LDNormalVerifyFragment, v: View?) {
            // The callback replaces captcha even after the fragment has been detached, but the
            // views are touched only while isAdded is true.
            CaptchaModel.instance().fetchCaptcha(fragment.captcha!!.captchaId) { bean ->
                fragment.captcha = bean
                if (fragment.isAdded) fragment.bindViews()
            }
        }

        /** The right button: passes on the typed answer and dismisses; an empty answer only shows a toast. */
        @JvmStatic
        fun onConfirmClick(fragment: LDNormalVerifyFragment, v: View?) {
            // isSmall comes from the last bindViews, so the answer is read from whichever input is
            // currently visible.
            val verifyAnswer = if (fragment.isSmall) {
                fragment.smallInput.text.toString()
            } else {
                fragment.largeInput.text.toString()
            }
            // An empty answer keeps the dialog open, and the listener is not called until a
            // non-empty answer is confirmed or the dialog is cancelled.
            if (verifyAnswer.isNotEmpty()) {
                fragment.mAnswerListener?.invoke(verifyAnswer)
                fragment.dismissAllowingStateLoss()
            } else {
                LDUtil.toast(fragment.getString(R.string.ld_dialog_tip))
            }
        }

        /** Same as [onRefreshClick]; the small and the large layout each have a refresh text. */
        @JvmStatic
        fun onReloadClick(fragment: LDNormalVerifyFragment, v: View?) = onRefreshClick(fragment, v)

        /**
         * The bean is stored as a Serializable under "key_captcha", the key that onViewCreated
         * reads back, so it lives in the fragment's arguments Bundle rather than in a field.
         */
        fun create(captchaBean: CaptchaBean): LDNormalVerifyFragment {
            val fragment = LDNormalVerifyFragment()
            val args = Bundle()
            args.putSerializable("key_captcha", captchaBean)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until onViewCreated reads the arguments; each refresh replaces it with the fetched
     * bean.
     */
    private var captcha: CaptchaBean? = null
    private lateinit var closeButton: ImageView
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView
    private lateinit var tipsView: TextView
    private lateinit var smallLayout: RelativeLayout
    private lateinit var smallInput: EditText
    private lateinit var smallImage: ImageView
    private lateinit var smallText: TextView
    private lateinit var largeLayout: RelativeLayout
    private lateinit var largeInput: EditText
    private lateinit var largeImage: ImageView
    private lateinit var largeText: TextView
    /**
     * True when the current captcha is narrower than 200; only bindViews sets it.
     */
    private var isSmall: Boolean = false

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return LayoutInflater.from(context).inflate(R.layout.ld_dialog_normal_verify, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no captcha, none of the views are looked up or wired, so the lateinit fields stay
        // unset.
        if (captcha == null) {
            return
        }
        closeButton = requireView().findViewById<ImageView>(R.id.ld_base_iv_close)!!
        leftButton = requireView().findViewById<TextView>(R.id.ld_base_btn_left)!!
        rightButton = requireView().findViewById<TextView>(R.id.ld_base_btn_right)!!
        tipsView = requireView().findViewById<TextView>(R.id.ld_base_tv_tips)!!
        smallLayout = requireView().findViewById<RelativeLayout>(R.id.ld_base_rl_small)!!
        smallInput = requireView().findViewById<EditText>(R.id.ld_base_et_small)!!
        smallText = requireView().findViewById<TextView>(R.id.ld_base_tv_small)!!
        smallImage = requireView().findViewById<ImageView>(R.id.ld_base_iv_small)!!
        largeLayout = requireView().findViewById<RelativeLayout>(R.id.ld_base_rl_large)!!
        largeText = requireView().findViewById<TextView>(R.id.ld_base_tv_large)!!
        largeImage = requireView().findViewById<ImageView>(R.id.ld_base_iv_large)!!
        largeInput = requireView().findViewById<EditText>(R.id.ld_base_et_large)!!
        bindViews()
        // Both refresh texts do the same work as onRefreshClick; only the one in the visible
        // layout can be tapped.
        smallText.setOnClickListener {
            CaptchaModel.instance().fetchCaptcha(captcha!!.captchaId) { bean ->
                captcha = bean
                if (isAdded) bindViews()
            }
        }
        largeText.setOnClickListener {
            CaptchaModel.instance().fetchCaptcha(captcha!!.captchaId) { bean ->
                captcha = bean
                if (isAdded) bindViews()
            }
        }
        // Closing reports "" just as the left button does, so the listener gets the same value for
        // both.
        closeButton.setOnClickListener {
            mAnswerListener?.invoke("")
            dismissAllowingStateLoss()
        }
        leftButton.setOnClickListener { onCancelClick(this, it) }
        // Same flow as onConfirmClick, reading the input of the visible layout.
        rightButton.setOnClickListener {
            val verifyAnswer = if (isSmall) {
                smallInput.text.toString()
            } else {
                largeInput.text.toString()
            }
            if (verifyAnswer.isNotEmpty()) {
                mAnswerListener?.invoke(verifyAnswer)
                dismissAllowingStateLoss()
            } else {
                LDUtil.toast(getString(R.string.ld_dialog_tip))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is read before super.onViewCreated, so captcha is already set if the base class
        // sets up the views from there; a missing argument or a value that is not a CaptchaBean
        // throws here.
        captcha = arguments?.getSerializable("key_captcha")!! as CaptchaBean
        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindViews() {
        // captcha images narrower than 200 use the small layout
        isSmall = captcha!!.width < 200
        smallLayout.visibility = if (isSmall) View.VISIBLE else View.GONE
        largeLayout.visibility = if (!isSmall) View.VISIBLE else View.GONE
        val bmp = LDUtil.stringToBitmap(captcha!!.captchaData)
        // If the image cannot be decoded, the method stops here: the layout has been switched, but
        // the tips, the hint and the picture keep their old values.
        if (bmp == null) {
            return
        }
        tipsView.text = captcha!!.captchaTips ?: ""
        val hint = SpannableString(getString(R.string.ld_dialog_hint))
        // The hint covers the whole string, at 10 dip in the small layout and 12 dip in the large
        // one.
        hint.setSpan(AbsoluteSizeSpan(if (isSmall) 10 else 12, true), 0, hint.length, 33)
        val roundedBitmap = LDUtil.getRoundedCornerBitmap(bmp)
        if (isSmall) {
            smallInput.hint = hint
            smallImage.setImageBitmap(roundedBitmap)
        } else {
            largeInput.hint = hint
            largeImage.setImageBitmap(roundedBitmap)
        }
    }
}
