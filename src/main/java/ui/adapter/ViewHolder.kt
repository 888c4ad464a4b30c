/*
 * Row holder that caches child views by id in a SparseArray, so a found view is looked up with
 * findViewById only once. Both getters cast unchecked to the caller's type; getViewOrNull returns
 * null for ids it cannot find.
 */
package ui.adapter

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    private val views = SparseArray<View>()

    fun <T : View> getView(viewId: Int): T {
        var view: View? = views.get(viewId)
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    fun <T : View> getViewOrNull(viewId: Int): T? {
        var view: View? = views.get(viewId)
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T?
    }

    companion object {
        const val defaultViewType = 0
    }
}
