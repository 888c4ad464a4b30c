/*
 * Sends a single exposure tracking event for the egg list. When a child view attaches while the
 * home tab is selected and maps to a CardRsp, the first such attach sets a shared flag on
 * LoginTracker and reports that card.
 */
package me

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ld.comm.api.bean.global.CardRsp
import com.brireria.cloudphonenet.delegate.EggDelegate
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import app.device2.LoginTracker
import org.json.JSONObject
import app.track.Tracker

class EggAttachListener(val eggDelegate: EggDelegate) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        val binding = eggDelegate.binding
        val position = binding.recyclerView.getChildAdapterPosition(view)
        // -1 is RecyclerView.NO_POSITION, meaning the view is not tied to an adapter item.
        if (position == -1) {
            return
        }
        val card = eggDelegate.eggAdapter.data.getOrNull(position) as? CardRsp ?: return
        if (binding.bottomBar.currentTab == LightBottomBar.Tab.TAB_HOME) {
            val adId = card.id
            val adName = card.title
            // the egg exposure is reported only once
            if (!LoginTracker.eggExposureReported) {
                // The flag is set before the event is built, so no later attach, even of another
                // card, reports again while it stays true.
                LoginTracker.eggExposureReported = true
                val json = JSONObject()
                LoginTracker.addRefInfo(json)
                // If building obj fails it is left out, but the event is still sent with the ref
                // info and page view id.
                try {
                    val obj = JSONObject()
                    obj.put("device_num", LoginTracker.deviceNum)
                    obj.put("page_view_id", LoginTracker.pageViewId)
                    obj.put("ad_id", adId)
                    obj.put("ad_name", adName ?: "")
                    json.put("obj", obj)
                } catch (e: Throwable) {
                }
                json.put("page_view_id", LoginTracker.pageViewId)
                Tracker.trackViewSite("phonelist_page", "easter_egg_ad", json)
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}
