/*
 * A click router that takes a LifecycleOwner instead of Any. Kind 0 forwards to the payment-method
 * popup, kind 1 toggles password-free mode in the security password dialog, and every other kind
 * opens the About screen from settings. The toggle keeps the flag, the icons and the password
 * row's clickability in step.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.ld.common.R
import com.ld.mine.activity.AboutLdActivity
import com.ld.mine.activity.SettingActivity
import com.ld.obdeza.dialog.SecurityPasswordDialog
import com.ld.obdeza.pop.PopPaymentMethod

/**
 * owner must be the concrete type its kind expects, or the cast throws when the view is clicked.
 */
class ViewClickDispatcher2(val owner: LifecycleOwner, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (kind) {
            0 -> PopPaymentMethod.onLocationClick(owner as PopPaymentMethod, p0)
            1 -> {
                val dialog = owner as SecurityPasswordDialog
                // Turning password-free off makes the password row clickable again. Turning it on
                // makes the row unclickable and sets passwordFreeChanged, which this code only
                // ever sets to true.
                if (dialog.isPasswordFree) {
                    dialog.isPasswordFree = false
                    dialog.mBinding.ivPasswordFree.setImageResource(R.drawable.ic_unselect_password)
                    dialog.mBinding.layoutPassword.isClickable = true
                } else {
                    dialog.isPasswordFree = true
                    dialog.passwordFreeChanged = true
                    dialog.mBinding.layoutPassword.isClickable = false
                    // Turning the mode on sets both icons to the selected drawable. Turning it off
                    // resets only ivPasswordFree.
                    val icon: AppCompatImageView = dialog.mBinding.ivPasswordFreeIcon
                    val selectedIcon = R.drawable.ic_select_password
                    icon.setImageResource(selectedIcon)
                    dialog.mBinding.ivPasswordFree.setImageResource(selectedIcon)
                }
            }
            else -> {
                val context = owner as SettingActivity
                context.startActivity(Intent(context, AboutLdActivity::class.java))
            }
        }
    }
}
