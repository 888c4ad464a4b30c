/*
 * Picks one of three jobs by kind. Kind 0 only checks that the input is a JSONObject. Kind 1
 * inflates the group screen and binds its list, refresh layout and top bar, reporting the first
 * missing view by resource name. Any other kind turns a possibly null pay channel into a
 * colon-joined label. This input is the only nullable one among the three cases.
 */
package app.device2

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.mui.bar.TopBarLayout
import com.ld.common.bean.PayChannel
import com.ld.obdeza.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import ui.binding3.TopBarListBinding2
import views.ViewFinder

class YunGroupLayoutFactory(private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                input as JSONObject
                Unit
            }
            1 -> {
                // Inflates with no parent and no attachment, so the view returned is the layout
                // root itself.
                val rootView = (input as LayoutInflater).inflate(R.layout.act_yun_group, null, false)
                // Holds the id of the view being looked up, so a missing one can be reported
                var id = R.id.rcy_group
                val recycler = ViewFinder.findChildViewById(id, rootView) as RecyclerView?
                if (recycler != null) {
                    id = R.id.refresh
                    val refresh = ViewFinder.findChildViewById(id, rootView) as SmartRefreshLayout?
                    if (refresh != null) {
                        id = R.id.top_bar
                        val topBar = ViewFinder.findChildViewById(id, rootView) as TopBarLayout?
                        if (topBar != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // throws ClassCastException.
                            return TopBarListBinding2(
                                rootView as LinearLayout, recycler, refresh, topBar
                            )
                        }
                    }
                }
                // Here, id still holds the view whose lookup returned null.
                val resourceName = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // A null channel produces "null:null:sel=null", since each field is read through a
                // safe call.
                val channel = input as PayChannel?
                "${channel?.payChannelCode}:${channel?.inAppPurchaseType}:sel=${channel?.isSelect}"
            }
        }
    }
}
