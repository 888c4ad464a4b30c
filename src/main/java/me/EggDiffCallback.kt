/*
 * Tells DiffUtil how to match egg list items. Two items are the same card when both are CardRsp
 * with equal ids, and their content is unchanged when the listed display and link fields all
 * match.
 */
package me

import androidx.recyclerview.widget.DiffUtil
import com.ld.comm.api.bean.global.CardRsp

class EggDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is CardRsp && newItem is CardRsp && oldItem.id == newItem.id)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Fields not compared here, such as title, do not trigger a content change on their own.
        return (
                oldItem is CardRsp &&
                        newItem is CardRsp &&
                        oldItem.icon == newItem.icon &&
                        oldItem.img == newItem.img &&
                        oldItem.entrance == newItem.entrance &&
                        oldItem.endTime == newItem.endTime &&
                        oldItem.linkType == newItem.linkType &&
                        oldItem.isNewUserEgg == newItem.isNewUserEgg &&
                        oldItem.url == newItem.url &&
                        oldItem.ctime == newItem.ctime
                )
    }

}
