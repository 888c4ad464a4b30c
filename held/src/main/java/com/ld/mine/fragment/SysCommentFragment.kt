/*
 * Shows the entries of the shared MessageViewModel's commentList in a RecyclerView, with a loading
 * dialog that stays up from view creation until the state listener reports failure, success or
 * empty. The listener is tied to viewLifecycleOwner, and binding is cleared in onDestroyView, so
 * the callbacks reach views only through safe calls. RecyclerAdapter binds one CommentBean per
 * row. Tapping a row marks messages read, fetches the article detail in a coroutine and then opens
 * the article screen with the fetched title.
 */
package com.ld.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.oo00o_2
import com.ld.base.arch.utils.LoadingDialog
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.bean.CommentBean
import com.ld.common.utils.DateUtils
import com.ld.login.impl.AccountManager
import com.ld.mine.databinding.FragmentCommentBinding
import com.ld.mine.viewmodel.MessageViewModel
import com.ld.network.observer.StateLiveData2
import imageloader.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SysCommentFragment : Fragment() {
    /**
     * Scoped to the activity, so commentList is shared with other fragments of that activity;
     * nothing in this fragment starts the fetch that fills it.
     */
    private val viewModel: MessageViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentCommentBinding? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * The dialog is created once and reused, and its dismiss listener calls release on it. The
     * show step is skipped while it is already showing or the fragment is detached, so repeated
     * calls never stack dialogs.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setOnDismissListener {
                loadingDialog?.release()
            }
        }
        if (!isLoadingShowing() && !isDetached) {
            loadingDialog?.show()
        }
    }

    /**
     * Does nothing if no dialog was ever created or it is not showing.
     */
    fun hideLoading() {
        if (loadingDialog != null && isLoadingShowing()) {
            loadingDialog?.dismissDialog()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        binding = FragmentCommentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A callback that arrives after this point finds binding null and skips its view updates.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // Every outcome hides the loading dialog first; failure also shows the server message as a
        // toast.
        viewModel.commentList.observeState(
            viewLifecycleOwner,
            object : StateLiveData2.Listener<List<CommentBean>?> {
                override fun onFailure(code: Int?, msg: String?) {
                    super.onFailure(code, msg)
                    hideLoading()
                    ToastUtils.OoooOOO(msg)
                }

                override fun onSuccess(bean: List<CommentBean>?) {
                    hideLoading()
                    // Each success installs a fresh layout manager and a new adapter built from
                    // the delivered list.
                    binding?.recyclerView?.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    binding?.recyclerView?.adapter = RecyclerAdapter(bean!!)
                }

                override fun onEmpty() {
                    super.onEmpty()
                    hideLoading()
                    // The empty case only reveals the empty view and leaves the list untouched.
                    binding?.emptyView?.contentLayout?.visibility = View.VISIBLE
                }


            })
    }

    inner class RecyclerAdapter(private val commentBeans: List<CommentBean>) :
        RecyclerView.Adapter<RecyclerViewHolder>() {

        /**
         * Marks messages read before the fetch. The title is null when the result, or its data, is
         * not an ArticleDetailRsp, and the screen still opens in that case.
         */
        private fun openArticleDetail(item: CommentBean) {
            viewModel.markWelfareRead()
            lifecycleScope.launch(Dispatchers.IO) {
                val result = viewModel.fetchArticleDetail(item.aid.toString())
                val articleDetail = result?.data as? ArticleDetailRsp
                LauncherArouterHelper.launcherArticleDetails(
                    item.aid,
                    "",
                    articleDetail?.title,
                    item.ctime
                )
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.ld.mine.R.layout.item_comment, parent, false)
            return RecyclerViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            val bean = commentBeans[position]
            // Level 3 entries are likes, the others are comments
            holder.goodIcon.visibility = if (bean.level != 3) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The author check wins over level. For example, level 3 with an author different from
            // uid shows the thumbs-up string, level 1 shows the comment string, and any level
            // whose author equals uid shows the account nickname.
            if (bean.level != 3) {
                if (AccountManager.getInstance().uid == bean.author) {
                    holder.titleView.text = AccountManager.getInstance().nickname
                } else {
                    holder.titleView.text = getString(R.string.comment_me)
                }
            } else {
                if (AccountManager.getInstance().uid == bean.author) {
                    holder.titleView.text = AccountManager.getInstance().nickname
                } else {
                    holder.titleView.text = getString(R.string.thumb_up_me)
                }
            }

            // A null content is shown as an empty string.
            holder.contentView.text = bean.content ?: ""
            // ctime goes through the helper, and only the date part is displayed.
            holder.timeView.text = DateUtils.format(oo00o_2.o0000OO0(bean.ctime), "yyyy-MM-dd")
            // Every row loads the current account's avatar, with default_header used both as the
            // placeholder and on error.
            ImageLoader.loadImage(
                AccountManager.getInstance().avatarUrl, holder.avatarView,
                com.ld.mine.R.drawable.default_header, com.ld.mine.R.drawable.default_header
            )
            // The listener captures the bean bound at this position, and rebinding the holder
            // replaces it.
            holder.root.setOnClickListener { openArticleDetail(bean) }
        }

        override fun getItemCount(): Int {
            return commentBeans.size
        }

    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does no view lookups.
     */
    inner class RecyclerViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val titleView: TextView = root.findViewById(com.ld.mine.R.id.tvTitle)
        val contentView: TextView = root.findViewById(com.ld.mine.R.id.tvContent)
        val avatarView: ImageView = root.findViewById(com.ld.mine.R.id.ivAvatar)
        val timeView: TextView = root.findViewById(com.ld.mine.R.id.tvTime)
        val goodIcon: ImageView = root.findViewById(com.ld.mine.R.id.iv_good)
    }

    /**
     * Reports false when no dialog has been created yet.
     */
    private fun isLoadingShowing(): Boolean {
        return loadingDialog?.isShowing ?: false
    }
}
