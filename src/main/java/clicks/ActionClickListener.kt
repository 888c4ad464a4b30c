package clicks

import android.view.View
import androidx.lifecycle.viewModelScope
import app.devicelist.SendEmailCodeLambda
import app.util.EmailValidator
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.obdeza.activity.SecurityPasswordActivity
import kotlinx.coroutines.launch

/**
 * Click listener picked by kind. Kind 5 is the send-code button of SecurityPasswordActivity: it
 * sends the security email code to the address typed in and posts a successful response to codeLD,
 * whose observer starts the countdown; a failed send shows its message instead. Other kinds do
 * nothing.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            5 -> {
                val activity = target as SecurityPasswordActivity
                val email = activity.mBinding.etInputEmail.text.toString()
                if (!EmailValidator.isValidEmail(email)) {
                    ToastUtils.showShort(R.string.set_security_email_format)
                    return
                }
                val viewModel = activity.mViewModel
                viewModel.viewModelScope.launch {
                    val response = SendEmailCodeLambda(viewModel, email).run()
                    if (response != null && response.isSuccess()) {
                        viewModel.codeLD.value = response
                    } else {
                        ToastUtils.showShort(response?.msg ?: "")
                    }
                }
            }
        }
    }
}
