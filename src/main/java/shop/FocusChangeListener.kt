/*
 * Sets a field's border colour on focus change, using a highlight when focused and a plain colour
 * otherwise. Type 0 requires the activity to be LdShopCommodityActivity, and every other type
 * requires LockScreenActivity; a mismatch fails the cast and throws ClassCastException.
 */
package shop

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ld.welfare.databinding.ActShopCommodityBinding
import viewbinding.ActivityScreenLockBinding
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.mine.activity.LockScreenActivity
import com.ld.welfare.shop.LdShopCommodityActivity

class FocusChangeListener(private val activity: AppCompatActivity, private val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                // This branch takes its colours from resources, while the other branch parses
                // literal hex strings.
                val ac: LdShopCommodityActivity = (activity as LdShopCommodityActivity)
                (ac.binding as ActShopCommodityBinding).rclSearchContainer.helper.setBorderColorNormal(if (hasFocus) ColorUtils.getColor(R.color.color_FFB83D) else ColorUtils.getColor(R.color.white))
            }

            else -> {
                val ac: LockScreenActivity = (activity as LockScreenActivity)
                if (hasFocus) (ac.mBinding as ActivityScreenLockBinding).tvPwd3.helper.setBorderColorNormal(
                    Color.parseColor("#FFB83D")
                ) else (ac.mBinding as ActivityScreenLockBinding).tvPwd3.helper.setBorderColorNormal(Color.parseColor("#F7F7F7"))
            }
        }
    }
}
