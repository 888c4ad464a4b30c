package app.events

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.ld.obdeza.R

/**
 * Observer of the email verification events; kind 1 is the security-email code send result, and
 * a failed send (false or null) is told to the user so they can ask for the code again.
 */
class VerifyEventHandler(private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (kind) {
            1 -> if (value != true) ToastUtils.showShort(R.string.verify_email_send_failed)
        }
    }
}
