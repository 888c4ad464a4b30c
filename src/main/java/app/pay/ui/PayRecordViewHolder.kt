/*
 * Holds one payment-record row's views, taken once from an ImageTextBinding so an adapter can set
 * the icon and three texts directly.
 */
package app.pay.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.widget.RConstraintLayout
import ui.binding2.ImageTextBinding

class PayRecordViewHolder(binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root){
    /**支付方式icon**/
    val payTypeIcon: AppCompatImageView = binding.icon

    /**支付方式**/
    val payTypeText: AppCompatTextView = binding.textThree

    /**支付记录金额**/
    val amountText: AppCompatTextView = binding.textOne

    /**支付记录描述**/
    val descText: AppCompatTextView = binding.textTwo

    /**
     * Same view as itemView, kept with its RConstraintLayout type so callers need no cast.
     */
    val itemRoot: RConstraintLayout = binding.root
}
