package login3

import android.view.View
import app.coroutine.hideView
import app.coroutine.showView
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity

/**
 * Highlights the password field's border while it has focus; the clear button shows only while
 * the focused field holds text, as the password watcher does.
 */
class LoginPasswordFocusListener(private val activity: LoginMobileActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val binding = activity.mBinding
        LoginMobileActivity.updateBorderColor(binding.contentLayout, hasFocus)
        if (hasFocus && binding.codeInput.text.toString().trim().isNotEmpty()) {
            binding.clearButton.showView()
        } else {
            binding.clearButton.hideView()
        }
    }
}
