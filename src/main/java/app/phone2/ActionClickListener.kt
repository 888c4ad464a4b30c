/*
 * Click listener whose action is chosen by kind: kind 0 opens a country picker for a
 * CountryPhoneHelper, and every other kind toggles one proxy's selection in an
 * IpProxySelectDelegate. target and argument are cast to the types each branch needs, so a
 * mismatch throws ClassCastException at click time.
 */
package app.phone2

import android.view.View

import app.buy.price.IpProxySelectDelegate
import app.callbacks.ActionDispatcher
import app.update.CountryAdapter
import com.ld.base.arch.base.android.ViewBindingActivity
import com.brireria.cloudphonenet.ui.view.CountryBottomSheet

class ActionClickListener(
  val kind: Int,
  val target: Any?,
  val argument: Any?,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        val helper = target as CountryPhoneHelper
        val activity = argument as ViewBindingActivity<*, *>
        helper.phoneInput?.requestFocus()
        CountryBottomSheet().apply {
          val sheet = this
          // The new adapter is filled from the sheet's own country list, replacing any earlier
          // items.
          val countries = this.countries
          adapter = CountryAdapter().apply {
            val items = this.items
            items.clear()
            items.addAll(countries)
            notifyDataSetChanged()
            onItemClick = ActionDispatcher(sheet, 1)
          }
          searchVisible = true
          itemCallback = app.callback.ActionDispatcher(helper, 1)
          show(activity.supportFragmentManager, "tag-country-picker")
        }
      }
      
      else -> {
        val delegate = target as IpProxySelectDelegate
        val proxyId = argument as String
        // This inverts the current membership: an id that is already selected is passed as false,
        // and an unselected one as true.
        val selected = !delegate.selectAdapter.selectedIds.contains(proxyId)
        delegate.onSelectionChanged(proxyId, selected)
      }
    }
  }
}
