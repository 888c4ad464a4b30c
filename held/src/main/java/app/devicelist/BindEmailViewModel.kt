package app.devicelist

import app.base.BaseViewModel2
import app.dispatch.IndexedObjectSupplier
import app.factory2.DefaultValueProvider
import app.factory2.ValueProvider
import app.util.SettingsFactory
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType

/**
 * 处理绑定邮箱调用接口逻辑
 */
class BindEmailViewModel : BaseViewModel2() {

    /**
     * These are created on first access without locking, so they must only be touched from one
     * thread.
     */
    private val emailVerifyRepo by lazy(LazyThreadSafetyMode.NONE) { ValueProvider() }
    private val sessionRepo by lazy(LazyThreadSafetyMode.NONE) { DefaultValueProvider() }
    private val deviceRepo by lazy(LazyThreadSafetyMode.NONE) { IndexedObjectSupplier() }
    private val settingsRepo by lazy(LazyThreadSafetyMode.NONE) { SettingsFactory() }

    /**
     * 发送邮箱验证码
     * @param sendType [SendType]
     * @param email 邮箱
     */
    fun sendEmailCode(email: String, sendType: SendType = SendType.BIND) {
        // The callback keeps the send type, the address and this view model.
        LDUser.sendEmail(sendType, email, EmailSendCallback(sendType, email, this))
    }

}
