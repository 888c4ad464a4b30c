/*
 * Validates the security password form. When it passes, starts AddTradePwdCoroutine in the view
 * model's scope, with OperationResultPoster as the second launchCatching argument.
 */
package app.callbacks2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.coroutine.launchCatching
import app.devicelist.AddTradePwdCoroutine
import app.devicelist.OperationResultPoster
import app.util.EmailValidator
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.obdeza.activity.SecurityPasswordActivity

/**
 * 提交按钮点击事件
 */
class SecurityPasswordClickListener(
    val activity: SecurityPasswordActivity,
    val hasTradePwd: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.mBinding
        val viewModel = activity.mViewModel

        // 验证邮箱格式
        if (!EmailValidator.isValidEmail(binding.etInputEmail.text.toString())) {
            ToastUtils.showShort(R.string.set_security_email_format)
            return
        }

        // 验证两次密码输入是否一致
        if (binding.etInputPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            ToastUtils.showShort(R.string.tip_pwd_not_equal)
            return
        }

        // 获取交易账号、交易密码和验证码
        val tradeAccount = viewModel.keyword
        // Reading the confirm field is equivalent to reading the first field, since the check
        // above made them equal.
        val tradePassword = binding.etConfirmPassword.text.toString()
        val verificationCode = binding.etInputCode.text.toString()

        // 进行交易密码设置
        viewModel.viewModelScope.launchCatching(
            AddTradePwdCoroutine(
                viewModel,
                tradeAccount,
                tradePassword,
                verificationCode,
                if (hasTradePwd) "1" else "0"
            ),
            OperationResultPoster(viewModel)
        )
    }
}
