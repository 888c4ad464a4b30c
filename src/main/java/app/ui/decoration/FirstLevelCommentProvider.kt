/*
 * Binds a first-level comment row from a FirstLevelBean and routes taps on its child views to an
 * ICommentClick listener. convert fills in the name and content, turns ctime into a relative "N
 * minutes/hours/days/weeks/years" label, and sets the avatar, like state and optional picture. It
 * then fills a nested RecyclerView with the replies. That RecyclerView gets a CommentReplyAdapter
 * once per row view, and the adapter is reused when the view is rebound. The parent index given to
 * the reply adapter is bindingAdapterPosition minus one when the hosting adapter has a header
 * layout.
 */
package app.ui.decoration

import android.annotation.SuppressLint
import android.text.BidiFormatter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.coroutine.getStringFromRes
import app.coroutine.hideView
import app.coroutine.showView
import app.image.loadImage
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import app.util.BusinessKit.formatCount
import app.util.BusinessKit.formatCountText
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comment.CommentAdapter
import com.ld.comment.CommentReplyAdapter
import com.ld.comment.FirstLevelBean
import com.ld.comment.ICommentClick
import com.ld.comment.R
import com.ld.common.R as CommonR
import me.kang.engine.manager.NoScrollLinearLayoutManager
import ui.binding4.CommentItemListFirstBinding
import java.util.Calendar

/**
 * Des: 一级评论的provider
 */

class FirstLevelCommentProvider(val listener: ICommentClick?) : BaseViewBindingAdapter() {

    /**
     * onItemChildClick only receives taps for view ids registered here. A clickable view whose id
     * is left out never reaches the listener.
     */
    init {
        addChildClickViewIds(R.id.comment_more, R.id.comment_content, R.id.comment_like_icon, R.id.comment_like_count, R.id.comment_msg_count, R.id.comment_msg_icon, R.id.comment_content_pic)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding = CommentItemListFirstBinding.inflate(layoutInflater, parent, false)

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, t: Any) {
        holder as BaseViewBindingAdapter.BindingViewHolder
        t as FirstLevelBean
        holder.apply {
            with(viewBinding as CommentItemListFirstBinding) {
                // unicodeWrap isolates each string's text direction, so a right-to-left name or
                // comment does not reorder the text around it.
                val bidi = BidiFormatter.getInstance()

                val tvName = commentFirstAuthorName
                val tvReplyCount = commentMsgCount
                val ivPhoto = commentContentPic
                val tvLike = commentLikeCount
                val replyList = commentReplyList

                tvName.text = bidi.unicodeWrap(t.author)
                val commentSubstance = bidi.unicodeWrap(t.content.trim())
                commentContent.text = commentSubstance

                //时间处理
                val tvTime = commentTime
                // millDiff is the age of the comment in milliseconds. A ctime in the future gives
                // a negative value; it takes the first branch, minDiff is zero or negative, and
                // the label reads "1 min".
                val mills = TimeUtils.string2Millis(t.ctime) //时间戳（毫秒）
                val now = System.currentTimeMillis() //当前时间的时间戳（毫秒）
                val millDiff = now - mills  //两个时间相差的毫秒数
                tvTime.text = when {
                    // Minutes are truncated. For example, 150000 ms gives minDiff 2, so "2 mins";
                    // anything under 120000 ms shows "1 min".
                    millDiff < 3600000 -> { //时间差不足一个小时
                        val minDiff = millDiff / 60000
                        if (minDiff <= 1) "1 ${getStringFromRes(CommonR.string.friend_min)}" else "$minDiff ${getStringFromRes(CommonR.string.friend_mins)}"
                    }

                    // For example, 5.5 hours (19800000 ms) divides down to hourDiff 5, and
                    // anything under 2 hours shows "1 hour".
                    millDiff < 3600000 * 24 -> {    //时间差不足一天
                        val hourDiff = millDiff / 3600000
                        if (hourDiff <= 1) "1 ${getStringFromRes(CommonR.string.friend_hour_only)}" else "$hourDiff ${getStringFromRes(CommonR.string.friend_hour)}"
                    }

                    else -> {
                        // Past 24 hours, the day count comes from calendar days. todayTimestamp is
                        // midnight at the start of today in the device's time zone, and each
                        // branch steps back one more 24-hour day from it.
                        val oneDayMillis = 24 * 3600000L
                        val mCal = Calendar.getInstance()
                        mCal[Calendar.HOUR_OF_DAY] = 0
                        mCal[Calendar.SECOND] = 0
                        mCal[Calendar.MINUTE] = 0
                        mCal[Calendar.MILLISECOND] = 0
                        val todayTimestamp = mCal.timeInMillis

                        when {
                            // Anything since the start of yesterday is "1 day". For example, at
                            // 10:00 a comment 26 hours old (08:00 yesterday) shows "1 day", while
                            // one 40 hours old (18:00 the day before yesterday) falls to the next
                            // branch, "2 days".
                            mills >= todayTimestamp - oneDayMillis -> {
                                "1 ${getStringFromRes(CommonR.string.friend_day_only)}"
                            }

                            mills >= todayTimestamp - 2 * oneDayMillis -> {
                                "2 ${getStringFromRes(CommonR.string.friend_day)}"
                            }

                            mills >= todayTimestamp - 3 * oneDayMillis -> {
                                "3 ${getStringFromRes(CommonR.string.friend_day)}"
                            }

                            mills >= todayTimestamp - 4 * oneDayMillis -> {
                                "4 ${getStringFromRes(CommonR.string.friend_day)}"
                            }

                            mills >= todayTimestamp - 5 * oneDayMillis -> {
                                "5 ${getStringFromRes(CommonR.string.friend_day)}"
                            }

                            mills >= todayTimestamp - 6 * oneDayMillis -> {
                                "6 ${getStringFromRes(CommonR.string.friend_day)}"
                            }

                            mills >= todayTimestamp - 7 * oneDayMillis -> {
                                "7 ${getStringFromRes(CommonR.string.friend_day)}"
                            }

                            else -> {
                                // Comments older than the start of the seventh day before today
                                // are compared by calendar year, taken in the local time zone.
                                val mCalMills = Calendar.getInstance()
                                mCalMills.setTimeInMillis(mills)
                                val millsYear = mCalMills[Calendar.YEAR]
                                val mCalToday = Calendar.getInstance()
                                mCalToday.setTimeInMillis(now)
                                val todayYear = mCalToday[Calendar.YEAR]

                                // 31536000000 ms is 365 days. Beyond that, the label is the
                                // difference in calendar years, with 0 raised to 1. For example, a
                                // comment posted in December and viewed thirteen months later in
                                // January gives yearLast 2.
                                if (millDiff >= 31536000000L) {
                                    val yearLast = todayYear - millsYear
                                    (if (yearLast == 0) 1 else yearLast).run {
                                        if (this == 1) {
                                            "1 ${getStringFromRes(CommonR.string.friend_year_only)}"
                                        } else {
                                            "$this ${getStringFromRes(CommonR.string.friend_year)}"
                                        }
                                    }
                                } else {
                                    // Within the same calendar year the label uses the
                                    // WEEK_OF_YEAR difference, which depends on the locale's first
                                    // day of the week, and values of 1 or less read "1 week".
                                    // Across a year boundary it uses whole weeks of elapsed time
                                    // instead; for example, 20 days gives 2.
                                    if (millsYear == todayYear) {
                                        val mcSpecial = Calendar.getInstance()
                                        mcSpecial.timeInMillis = mills
                                        val specialWeekOfYear = mcSpecial[Calendar.WEEK_OF_YEAR]
                                        val mcNow = Calendar.getInstance()
                                        mcNow.timeInMillis = now
                                        val weekLast = mcNow[Calendar.WEEK_OF_YEAR] - specialWeekOfYear
                                        when {
                                            weekLast <= 1 -> {
                                                "1 ${getStringFromRes(CommonR.string.friend_week_only)}"
                                            }

                                            else -> {
                                                "$weekLast ${getStringFromRes(CommonR.string.friend_week)}"
                                            }
                                        }
                                    } else {
                                        "${millDiff / oneDayMillis / 7} ${getStringFromRes(CommonR.string.friend_week)}"
                                    }
                                }
                            }
                        }
                    }
                }

                // The default head drawable is used both while the avatar loads and if loading
                // fails.
                loadImage(t.portrait, commentPortrait, R.drawable.ic_default_user_head, R.drawable.ic_default_user_head)

                //点赞按钮展示逻辑 -> 已点赞展示选中图标和颜色，否则点赞按钮展示为初始状态。
                tvLike.text = formatCountText(t.likeCount.toString())
                // The icon and the count's colour are both chosen from isLike(), so the two always
                // show the same like state.
                with(commentLikeIcon) {
                    setImageResource(if(t.isLike()) R.drawable.ic_comment_like_selected else R.drawable.ic_comment_like_normal)
                }
                tvLike.setTextColor(ColorUtils.getColor(if (t.isLike()) CommonR.color.color_FD9800 else CommonR.color.color_999999))

                //评论贴图逻辑
                if (TextUtils.isEmpty(t.picture)) {
                    // The picture view is hidden when picture is null or empty. Otherwise it is
                    // shown and loaded, and picture!! cannot throw because isEmpty already
                    // rejected null.
                    ivPhoto.hideView()
                } else {
                    ivPhoto.showView()
                    loadImage(t.picture!!, ivPhoto)
                }

                val nestChildList = t.replyList

                // With no replies, the count is blanked and the nested list hidden, so a recycled
                // row does not keep the previous comment's replies visible.
                if (nestChildList.isNullOrEmpty()) {
                    tvReplyCount.text = ""
                    replyList.hideView()
                } else {
                    // The count shows the size of the replyList carried by the bean.
                    tvReplyCount.text = formatCount(nestChildList.size.toString())
                    replyList.showView()

                    // A recycled row view already has its adapter, so one is only created on the
                    // first bind of that view.
                    when (replyList.adapter) {
                        null -> {
                            val ca = this@FirstLevelCommentProvider.adapter as CommentAdapter
                            // For example, bindingAdapterPosition 3 under a header gives parent
                            // index 2, which matches the item's index in the data list.
                            replyList.adapter = CommentReplyAdapter(ca, (bindingAdapterPosition - (if (this@FirstLevelCommentProvider.adapter.hasHeaderLayout()) 1 else 0)), listener)
                            replyList.layoutManager = NoScrollLinearLayoutManager(replyList.context, RecyclerView.VERTICAL, false)
                        }
                    }

                    val adapter = replyList.adapter as CommentReplyAdapter
                    val fatherPosition = (bindingAdapterPosition - (if (this@FirstLevelCommentProvider.adapter.hasHeaderLayout()) 1 else 0))
                    // The parent index is written on every bind, because a recycled view may now
                    // show a different comment, and a stale index would send reply clicks to the
                    // wrong parent. The reply list is then replaced with this comment's replies.
                    adapter.provider.position = fatherPosition

                    (replyList.adapter as CommentReplyAdapter).setList(t.replyList)
                }
            }
        }
    }

    /**
     * childPosition is the row's position as given by the base adapter, and it is passed straight
     * to the listener. Unlike the reply adapter's index, it gets no header adjustment here.
     */
    override fun onItemChildClick(holder: BaseViewHolder, view: View, t: Any, childPosition: Int) {
        holder as BaseViewBindingAdapter.BindingViewHolder
        t as FirstLevelBean
        val parentAdapter = adapter as CommentAdapter
        when (view.id) {
            R.id.comment_more -> listener?.clickMore(view, childPosition, parentAdapter)
            // Taps on the reply count, the reply icon or the comment text all open the reply flow
            // through clickComment.
            R.id.comment_msg_count, R.id.comment_msg_icon, R.id.comment_content -> listener?.clickComment(view, childPosition, parentAdapter)
            R.id.comment_like_count, R.id.comment_like_icon -> listener?.clickLike(view, childPosition, parentAdapter)
            R.id.comment_content_pic -> {
                // clickContentPicture is only called when the tapped view is an ImageView. Any
                // other view carrying this id is logged and ignored.
                if (view is ImageView) {
                    listener?.clickContentPicture(view, childPosition, parentAdapter)
                } else {
                    ServiceLocator.logWithTag(null, "check your image view id!")
                }
            }
        }
    }
}
