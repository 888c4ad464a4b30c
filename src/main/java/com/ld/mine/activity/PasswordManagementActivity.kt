/*
 * Builds a password-management screen whose cards are shown or hidden by the login type and the
 * stored trade-password email. initView wires each card to its click listener, reads the login
 * type once, lays out the cards through updateStateUI, and then registers observers on the config
 * and login services that receive this activity and that type. initViewObservable subscribes to
 * the event_change_email_pwd bus event for the activity's lifecycle. A bind guide group can appear
 * over the first card, and onClick dismisses it when buttonText or divider is tapped.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.View
import login.LoginManager2
import app.callbacks2.ClickLauncher
import app.click2.ClickDebounceUtils
import app.coroutine.hideView
import app.coroutine.setOnClickListeners
import app.coroutine.showView
import app.device3.ListViewModel
import app.dispatch.PaymentLoginObserver
import app.dispatch2.ClickDispatcher
import app.log.ServiceLocator
import app.mine.listener.BindEmailClickListener
import app.mine.listener.PasswordChangeObserver
import app.mine.listener.PasswordEmailObserver
import app.mine.listener.SecurityEmailClickListener
import app.config.KeyValueStore
import app.util.openSecurityPasswordSetting
import app.viewbinding.GridCardBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.server.IConfigServer
import com.ld.common.server.ILoginServer
import com.ld.web.ui.ClickHandler

/**
 * @描述: 密码管理
 * */
class PasswordManagementActivity : ViewBindingActivity<ListViewModel, GridCardBinding>(PasswordManagementBindingInflater), View.OnClickListener {
    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun isImmersive(): Boolean =true


    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(ClickHandler(this, 11))
        mBinding.apply {
            topBar.apply {
                setTitle(getString(R.string.set_password_management))
            }
        }
        //修改密码
        mBinding.secondCard.setOnClickListener(ClickDispatcher(this, 4))
        //修改安全密码
        mBinding.fourthCard.setOnClickListener(ClickLauncher(1))
        //绑定账号
        mBinding.firstCard.setOnClickListener(BindEmailClickListener())
        // Read once here, the same value goes to updateStateUI and to both observers below, so it
        // stays fixed for this screen instance.
        val type = LoginManager2.getInstance().getLoginType()
        updateStateUI(type, ServiceLocator.getService(IConfigServer::class.java).obtainTradEmail())
        //设置安全密码
        mBinding.fifthCard.setOnClickListener(openSecurityPasswordSetting())
        //修改安全密保邮箱
        mBinding.thirdCard.setOnClickListener(SecurityEmailClickListener())
        ServiceLocator.getService(IConfigServer::class.java).observeTradEmail(this@PasswordManagementActivity, PasswordChangeObserver(this, type))
        ServiceLocator.getService(ILoginServer::class.java).observeThirdBindStateChange(this@PasswordManagementActivity, PasswordEmailObserver(this, type))
        //绑定引导
        setOnClickListeners(this, mBinding.buttonText, mBinding.divider)
    }


    override fun initViewObservable() {
        LiveEventBus.get("event_change_email_pwd", Any::class.java).observe(this@PasswordManagementActivity, PaymentLoginObserver(this, 1))
    }


    /**
     * Decides card visibility in three independent blocks: secondCard by type and login flags,
     * firstCard by type and bind result, and the third, fourth and fifth cards by whether
     * tradPwdEmail is set. For example, type 2 with no mobile flag, an empty bound email, a false
     * bind result and a null tradPwdEmail hides secondCard. It also shows firstCard with the
     * bind-account title and the guide group, shows fifthCard, and hides thirdCard and fourthCard.
     */
    fun updateStateUI(type: Int, tradPwdEmail: String?) {
        if (type != 6 && type != 5) {
            // For other types the card starts hidden and is shown only if the mobile-login flag is
            // true or a non-empty bound login email exists; a null login bean counts as an empty
            // email.
            mBinding.secondCard.visibility = View.GONE

            val isMobileLogin =
                KeyValueStore.getInstance().getBoolean("key_login_with_mobile", false)
            val email = LoginManager2.getInstance().getLoginBean()?.bindLoginEmail ?: ""
            if (isMobileLogin || email.isNotEmpty()) {
                mBinding.secondCard.showView()
            }
        } else {
            mBinding.secondCard.visibility = View.VISIBLE
        }

        //绑定账号
        if (type == 3 || type == 2 || type == 4) {
            mBinding.firstCard.showView()
            ServiceLocator.d(null, "当前绑定的email:${LoginManager2.getInstance().getLoginBean()?.bindLoginEmail}")
            ServiceLocator.e("第三方账户绑定结果:${LoginManager2.getInstance().getLoginBean()?.checkBindResult()}")

            // A null login bean or a non-true result counts as not bound.
            val isBind = LoginManager2.getInstance().getLoginBean()?.checkBindResult() == true
            if (!isBind) {
                // Posted to the card's message queue, so the guide group appears after the current
                // pass rather than inside this call.
                mBinding.firstCard.post { mBinding.group.showView() }
            }
            val text = if (isBind) getString(R.string.account_manager_modify_account) else getString(R.string.account_manager_bind_account)
            mBinding.title.text = text
        } else {
            mBinding.firstCard.hideView()
        }

        if (tradPwdEmail.isNullOrEmpty()) {
            //设置安全密码
            mBinding.fifthCard.showView()
            mBinding.thirdCard.hideView()
            // 修改安全密码
            mBinding.fourthCard .hideView()
            ServiceLocator.e("trad email is null. only set!")
        } else {
            ServiceLocator.e("trad email ready")
            // With an email set, type 5 keeps the email-change card hidden and every other type
            // shows it, while fifthCard hides and fourthCard shows regardless of type.
            if (type == 5) {
                mBinding.thirdCard.hideView()
                ServiceLocator.e("trad email not support change, because is email login")
            } else {
                mBinding.thirdCard.showView()
                ServiceLocator.e("trad email support change, type:$type")
            }
            mBinding.fifthCard.hideView()
            // 修改安全密码
            mBinding.fourthCard .showView()
        }
    }



    companion object  {
        const val defaultType = 0
    }


    override fun onClick(v: View?) {
        // Each tapped view is briefly disabled before handling, so quick repeat taps are dropped;
        // a null view is skipped and matches no branch.
        v?.let { ClickDebounceUtils.disableBriefly(it) }
        when (v) {
            mBinding.buttonText -> {
                mBinding.group.hideView()
            }

            mBinding.divider -> {
                mBinding.group.hideView()
            }
        }
    }
}
