/*
 * Depending on kind, either blanks four fields of a JSON event or inflates the batch phone screen
 * into a RefreshListBinding. Each view lookup runs only after the previous one succeeded. Before
 * each lookup, the tracked id moves to the view about to be looked up. So when the chain stops,
 * that id names the first required view that was not found, and the error reports its resource
 * name. The branches return Unit and a binding.
 */
package app.device2

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.mui.bar.TopBarLayout
import com.ld.obdeza.R
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import ui.binding3.RefreshListBinding
import views.ViewFinder

class BatchPhoneLayoutFactory(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> {
                val json = input as JSONObject
                // All four fields are set to empty strings rather than removed, so they stay
                // present in the event.
                json.put("resource_id", "")
                json.put("game_id", "")
                json.put("game_name", "")
                json.put("index", "")
                Unit
            }
            else -> {
                // Inflates with no parent and no attachment, so the returned view is the layout's
                // own root.
                val rootView = (input as LayoutInflater).inflate(R.layout.act_batch_phone, null, false)
                // Holds the id of the view being looked up, so a missing one can be reported
                var id = R.id.bt_reboot
                val reset = ViewFinder.findChildViewById(id, rootView) as RTextView?
                if (reset != null) {
                    id = R.id.bt_renew
                    val power = ViewFinder.findChildViewById(id, rootView) as RTextView?
                    if (power != null) {
                        id = R.id.bt_reset
                        val delete = ViewFinder.findChildViewById(id, rootView) as RTextView?
                        if (delete != null) {
                            id = R.id.cb_all
                            val all = ViewFinder.findChildViewById(id, rootView) as CheckBox?
                            if (all != null) {
                                id = R.id.refresh
                                val refresh = ViewFinder.findChildViewById(id, rootView) as SmartRefreshLayout?
                                if (refresh != null) {
                                    id = R.id.rl_bottom_container
                                    // The bottom container only has to be present; it is not
                                    // passed to the binding.
                                    if (ViewFinder.findChildViewById(id, rootView) as RelativeLayout? != null) {
                                        id = R.id.rv_phone_list
                                        val recycler = ViewFinder.findChildViewById(id, rootView) as RecyclerView?
                                        if (recycler != null) {
                                            id = R.id.top_bar
                                            val topBar = ViewFinder.findChildViewById(id, rootView) as TopBarLayout?
                                            if (topBar != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with a different root type throws
                                                // ClassCastException here.
                                                return RefreshListBinding(
                                                    rootView as ConstraintLayout, reset, power, delete, all, refresh, recycler, topBar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // At this point, id still holds the view whose lookup returned null.
                val resourceName = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
