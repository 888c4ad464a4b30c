package ui.binding2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The wallet page's views as the wallet dispatchers read them through the activity's binding:
 * the pay channel list and the selected location text.
 */
interface BindingWrapper {
    val rvPayChannel: RecyclerView
    val locationText: TextView
}
