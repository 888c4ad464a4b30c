package app.track

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layoutbinding.IconRowBinding
import app.layoutbinding.ItemCheckBinding
import androidx.viewbinding.ViewBindings
import com.ld.common.bean.PhoneRsp
import org.json.JSONObject

/**
 * The id chooses which lambda body runs; the input must match that branch's cast or a
 * ClassCastException is thrown.
 */
class ItemDispatchFunction(private val `$id`: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (`$id`) {
            // Only checks the type; adds nothing to the JSON.
            0 -> return run {
                p1 as JSONObject
                Unit
            }

            1 -> return run {
                val bean = p1 as PhoneRsp.RecordsBean
                "${bean.deviceId}"
            }

            // Type check only; the list is not read.
            2 -> return run {
                p1 as List<*>
                Unit
            }

            else -> return run {
                // Inflates without a parent, so layout params from the root are not applied.
                val parent = p1 as LayoutInflater
                val root = parent.inflate(2131624017, null, false)
                // 当前查找的 ID，缺失时用于报错
                var missingId = 2131428588
                val root2 = ViewBindings.findChildViewById<View>(root, 2131428588) as LinearLayout?
                if (root2 != null) {
                    missingId = 2131428941
                    val layout1 = ViewBindings.findChildViewById<View>(root, 2131428941) as AppCompatImageView?
                    if (layout1 != null) {
                    missingId = 2131428951
                    val layout2 = ViewBindings.findChildViewById<View>(root, 2131428951) as AppCompatImageView?
                    if (layout2 != null) {
                    missingId = 2131429014
                    val layout2Bg = ViewBindings.findChildViewById<View>(root, 2131429014) as AppCompatImageView?
                    if (layout2Bg != null) {
                    missingId = 2131429020
                    val layout3 = ViewBindings.findChildViewById<View>(root, 2131429020) as AppCompatImageView?
                    if (layout3 != null) {
                    missingId = 2131429031
                    val layout3Bg = ViewBindings.findChildViewById<View>(root, 2131429031) as AppCompatImageView?
                    if (layout3Bg != null) {
                    missingId = 2131429436
                    val layoutBg: View? = ViewBindings.findChildViewById<View>(root, 2131429436)
                    if (layoutBg != null) {
                    // The child at this id is bound as its own ItemCheckBinding.
                    val itemCheckBinding = ItemCheckBinding.bind(layoutBg)
                    missingId = 2131429437
                    val layout5 = ViewBindings.findChildViewById<View>(root, 2131429437) as LinearLayout?
                    if (layout5 != null) {
                    missingId = 2131429438
                    val layout6 = ViewBindings.findChildViewById<View>(root, 2131429438) as LinearLayout?
                    if (layout6 != null) {
                    // Only reached when every required child exists.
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
                    // Any missing view ends here with its resource name in the message.
                    val resourceName = root.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }
}
