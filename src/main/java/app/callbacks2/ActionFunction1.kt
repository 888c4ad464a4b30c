/*
 * Runs one-argument callbacks by kind, casting the owner and the argument to the types that kind
 * expects. The three kinds serve the device-selection tabs, an article's comment list and the
 * newbie guide pager.
 */
package app.callbacks2

import com.ld.comment.CommentBean
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.obdeza.activity.SelectDeviceWithTabActivity
import com.ld.obdeza.dialog.NewbieGuideDialog
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment

class ActionFunction1(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as SelectDeviceWithTabActivity
                val page = arg as Int
                val binding = activity.binding
                // If the current page is not a SelectDeviceWithTabFragment, the callback does
                // nothing.
                val fragment = binding.viewPager.getCurrentFragment() as? SelectDeviceWithTabFragment ?: return
                fragment.notifySelectCount()
            }
            1 -> {
                val activity = owner as WebArticleDetailsActivity
                val commentBean = arg as CommentBean
                // If the adapter is empty, the records replace its list, even when they are null,
                // and the scroll layout is invalidated. Otherwise only records that are not null
                // are appended.
                if (activity.commentAdapter.data.isEmpty()) {
                    activity.commentAdapter.setList(commentBean.records)
                    activity.binding.scrollLayout.invalidate()
                } else {
                    val records = commentBean.records ?: return
                    activity.commentAdapter.addData(records)
                }
            }
            else -> {
                val dialog = owner as NewbieGuideDialog
                val currentPos = arg as Int
                // Jumps without animation to the page after arg, for example from 2 to 3. Nothing
                // happens while binding is null.
                dialog.binding?.pager?.setCurrentItem(currentPos + 1, false)
            }
        }
    }
}
