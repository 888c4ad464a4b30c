/*
 * Runs a six-digit screen lock or unlock page with one entry field per digit, chained so that
 * typing moves focus forward and clearing moves it back. Every text change calls submitPassword,
 * which launches lockScreenRequest in the activity's lifecycle scope only when all six fields are
 * non-blank. The lock state read lazily from lockState picks which heading and hint texts initView
 * shows. clearPasswordFields empties the fields and returns focus to the first one.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import app.dispatch.ClickDispatcher5
import shop.FocusChangeListener
import kotlinx.coroutines.launch
import app.mine.listener.LockScreenFocusFirst
import app.mine.listener.LockScreenFocusSecond
import app.mine.listener.LockScreenFocusThird
import app.mine.listener.LockScreenFocusFourth
import app.mine.listener.LockScreenFocusFifth
import app.mine.listener.lockScreenRequest
import app.factory2.ValueProvider
import app.coroutine.getStringFromRes
import app.shop.NavigationClickListener
import viewbinding.ActivityScreenLockBinding
import app.device3.LazyPaginationViewModel
import app.watcher.SimpleTextWatcher

class LockScreenActivity :
    ViewBindingActivity<LazyPaginationViewModel, ActivityScreenLockBinding>(ScreenLockBindingInflater) {
    // 1 shows the unlock texts, anything else the lock texts
    internal val lockState = lazy { ValueProvider(5)() as Int }
    /**
     * Delegates to lockState, so the value is computed once, on its first read in initView, and
     * reused afterwards.
     */
    private val mode: Int by lockState

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {

        if (mode == 1) {
            mBinding.tvScreenLockTitle.text = getStringFromRes(R.string.file_screen_unlock)
            mBinding.tvScreenLockContent.text = getStringFromRes(R.string.security_unlock_screen_tips)
        } else {
            mBinding.tvScreenLockTitle.text = getStringFromRes(R.string.file_screen_lock)
            mBinding.tvScreenLockContent.text = getStringFromRes(R.string.security_lock_screen_tips)
        }
        mBinding.topBar.setTitle(getStringFromRes(R.string.security_lock_input_pwd_pls))

        mBinding.tvPwd1.textAlignment = View.TEXT_ALIGNMENT_CENTER
        mBinding.tvPwd2.textAlignment = View.TEXT_ALIGNMENT_CENTER
        mBinding.tvPwd3.textAlignment = View.TEXT_ALIGNMENT_CENTER
        mBinding.tvPwd4.textAlignment = View.TEXT_ALIGNMENT_CENTER
        mBinding.tvPwd5.textAlignment = View.TEXT_ALIGNMENT_CENTER
        mBinding.tvPwd6.textAlignment = View.TEXT_ALIGNMENT_CENTER

        mBinding.topBar.addLeftBackImageButton().setOnClickListener(ClickDispatcher5(this, 5))
    }

    override fun initViewObservable() {
        mBinding.tvForgetPassword.setOnClickListener(NavigationClickListener(2))
        // Each digit field moves focus forward once filled and back once cleared
        mBinding.tvPwd1.setOnFocusChangeListener(LockScreenFocusFirst(this))
        // The first field has no previous field, so clearing it leaves focus where it is.
        mBinding.tvPwd1.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A change that empties this field leaves it blank, so that call to submitPassword
                // never launches a request.
                submitPassword()
                if (!s.isNullOrBlank()) {
                    mBinding.tvPwd2.requestFocus()
                }
            }
        })
        mBinding.tvPwd2.setOnFocusChangeListener(LockScreenFocusSecond(this))
        mBinding.tvPwd2.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPassword()
                if (!s.isNullOrBlank()) {
                    mBinding.tvPwd3.requestFocus()
                } else {
                    mBinding.tvPwd1.requestFocus()
                }
            }
        })
        mBinding.tvPwd3.setOnFocusChangeListener(FocusChangeListener(this, 1))
        mBinding.tvPwd3.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPassword()
                // Middle fields move focus both ways; for example, typing into tvPwd3 focuses
                // tvPwd4, and clearing it focuses tvPwd2.
                if (!s.isNullOrBlank()) {
                    mBinding.tvPwd4.requestFocus()
                } else {
                    mBinding.tvPwd2.requestFocus()
                }
            }
        })
        mBinding.tvPwd4.setOnFocusChangeListener(LockScreenFocusThird(this))
        mBinding.tvPwd4.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPassword()
                if (!s.isNullOrBlank()) {
                    mBinding.tvPwd5.requestFocus()
                } else {
                    mBinding.tvPwd3.requestFocus()
                }
            }
        })
        mBinding.tvPwd5.setOnFocusChangeListener(LockScreenFocusFourth(this))
        mBinding.tvPwd5.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPassword()
                if (!s.isNullOrBlank()) {
                    mBinding.tvPwd6.requestFocus()
                } else {
                    mBinding.tvPwd4.requestFocus()
                }
            }
        })
        mBinding.tvPwd6.setOnFocusChangeListener(LockScreenFocusFifth(this))
        mBinding.tvPwd6.addTextChangedListener(object : SimpleTextWatcher() {
            // The last field has no next field, so filling it only triggers the submit check.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPassword()
                if (s.isNullOrBlank()) {
                    mBinding.tvPwd5.requestFocus()
                }
            }
        })
    }

    // Sends the password once all six digits are filled in
    private fun submitPassword() {
        // Reads all six fields on every call rather than only the changed one, so the result does
        // not depend on which watcher fired.
        val pwd1 = mBinding.tvPwd1.text.toString()
        val pwd2 = mBinding.tvPwd2.text.toString()
        val pwd3 = mBinding.tvPwd3.text.toString()
        val pwd4 = mBinding.tvPwd4.text.toString()
        val pwd5 = mBinding.tvPwd5.text.toString()
        val pwd6 = mBinding.tvPwd6.text.toString()
        // isBlank treats whitespace-only text as empty, so a field holding a space does not count
        // as filled. Because every watcher calls this method, any change that leaves all six
        // fields filled, such as replacing one digit, launches a new request.
        if (!pwd1.isBlank() && !pwd2.isBlank() && !pwd3.isBlank() && !pwd4.isBlank() && !pwd5.isBlank() && !pwd6.isBlank()) {
            // The coroutine belongs to the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                lockScreenRequest(pwd1, pwd2, pwd3, pwd4, pwd5, pwd6)
            }
        }
    }

    /**
     * Each setText("") that empties a field fires that field's watcher. tvPwd1 is cleared first,
     * so none of those calls sees six filled fields and none submits. The watchers of fields two
     * to six pull focus backwards, and clearing tvPwd6 last leaves focus on tvPwd5, so the final
     * requestFocus is what puts the cursor back on the first field.
     */
    fun clearPasswordFields() {
        mBinding.tvPwd1.setText("")
        mBinding.tvPwd2.setText("")
        mBinding.tvPwd3.setText("")
        mBinding.tvPwd4.setText("")
        mBinding.tvPwd5.setText("")
        mBinding.tvPwd6.setText("")
        mBinding.tvPwd1.requestFocus()
    }

    companion object {
        /** Read by the Java dispatchers before they use this page (a static R8 left in the calls). */
        const val DEFAULT_CODE = 0
    }
}
