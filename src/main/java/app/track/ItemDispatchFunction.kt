/*
 * Another `$id`-selected callback. Ids 0 and 2 only check the argument's type and return Unit. Id
 * 1 turns a device record into its deviceId text. Any other id inflates the login layout and
 * builds an IconRowBinding from it. The inflation branch looks up each required child in turn and
 * stops at the first one that is absent, throwing with that view's resource name.
 */
package app.track

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layoutbinding.IconRowBinding
import app.layoutbinding.ItemCheckBinding
import androidx.viewbinding.ViewBindings
import com.brireria.cloudphonenet.R
import com.ld.common.bean.PhoneRsp
import org.json.JSONObject

class ItemDispatchFunction(private val `$id`: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (`$id`) {
            0 -> return run {
                p1 as JSONObject
                Unit
            }

            1 -> return run {
                // If deviceId is null, the template yields the text null instead of failing.
                val bean = p1 as PhoneRsp.RecordsBean
                "${bean.deviceId}"
            }

            2 -> return run {
                // The cast throws if p1 is null or not a List.
                p1 as List<*>
                Unit
            }

            else -> return run {
                val parent = p1 as LayoutInflater
                // With a null parent and attachToRoot false, the returned root is the layout's own
                // root view, not attached to any hierarchy.
                val root = parent.inflate(R.layout.act_login_layout, null, false)
                // 当前查找的 ID，缺失时用于报错
                var missingId = R.id.google_login_ll
                val root2 = ViewBindings.findChildViewById<View>(root, R.id.google_login_ll) as LinearLayout?
                if (root2 != null) {
                    missingId = R.id.iv_email
                    val layout1 = ViewBindings.findChildViewById<View>(root, R.id.iv_email) as AppCompatImageView?
                    if (layout1 != null) {
                    missingId = R.id.iv_fb
                    val layout2 = ViewBindings.findChildViewById<View>(root, R.id.iv_fb) as AppCompatImageView?
                    if (layout2 != null) {
                    missingId = R.id.iv_line
                    val layout2Bg = ViewBindings.findChildViewById<View>(root, R.id.iv_line) as AppCompatImageView?
                    if (layout2Bg != null) {
                    missingId = R.id.iv_login_logo
                    val layout3 = ViewBindings.findChildViewById<View>(root, R.id.iv_login_logo) as AppCompatImageView?
                    if (layout3 != null) {
                    missingId = R.id.iv_mobile
                    val layout3Bg = ViewBindings.findChildViewById<View>(root, R.id.iv_mobile) as AppCompatImageView?
                    if (layout3Bg != null) {
                    missingId = R.id.login_include
                    val layoutBg: View? = ViewBindings.findChildViewById<View>(root, R.id.login_include)
                    if (layoutBg != null) {
                    val itemCheckBinding = ItemCheckBinding.bind(layoutBg)
                    missingId = R.id.login_or_row
                    val layout5 = ViewBindings.findChildViewById<View>(root, R.id.login_or_row) as LinearLayout?
                    if (layout5 != null) {
                    missingId = R.id.login_social_row
                    val layout6 = ViewBindings.findChildViewById<View>(root, R.id.login_social_row) as LinearLayout?
                    if (layout6 != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; otherwise this
                    // throws ClassCastException.
                    val itemCheckBinding2 = IconRowBinding(root as ConstraintLayout, root2, layout1, layout2, layout2Bg, layout3Bg, itemCheckBinding)
                    return@run itemCheckBinding2
                    }
                }
                }
                }
                }
                }
                }
                }
                }
                    // getResourceName gives the full package:type/entry name, so the message
                    // identifies the exact view.
                    val resourceName = root.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }
}
