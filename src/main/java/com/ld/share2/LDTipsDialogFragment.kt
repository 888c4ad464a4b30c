/*
 * Shows a title and a message in a dialog that both buttons simply dismiss. create stores the two
 * strings in the arguments, and onViewCreated reads them into title and content before calling the
 * base class. initView then looks up the views, sets their text from those fields and wires the
 * buttons. No result is passed back to any listener.
 */
package com.ld.share2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * 提示Dialog
 *
 */
class LDTipsDialogFragment : LDBaseDialogFragment() {

    companion object Factory {
        /** The close button only dismisses; this dialog reports no result. */
        @JvmStatic
        fun onCloseClick(fragment: LDTipsDialogFragment, v: View) = fragment.dismissAllowingStateLoss()

        /** The confirm button only dismisses as well. */
        @JvmStatic
        fun onConfirmClick(fragment: LDTipsDialogFragment, v: View) = fragment.dismissAllowingStateLoss()

        fun create(title: String, content: String): LDTipsDialogFragment {
            val fragment = LDTipsDialogFragment()
            val args = Bundle()
            args.putString("key_title", title)
            args.putString("key_content", content)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var closeButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var tipsView: TextView
    private lateinit var confirmButton: TextView
    /**
     * Both start as "" but become null when the matching argument is absent, because getString
     * then returns null.
     */
    private var title: String? = ""
    private var content: String? = ""

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return LayoutInflater.from(context).inflate(R.layout.ld_dialog_tips, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        closeButton = requireView().findViewById<ImageView>(R.id.ld_base_tips_close)!!
        confirmButton = requireView().findViewById<TextView>(R.id.ld_base_tips_confirm)!!
        tipsView = requireView().findViewById<TextView>(R.id.ld_base_tips)!!
        titleView = requireView().findViewById<TextView>(R.id.ld_base_tips_title)!!
        // The text comes from title and content, so it depends on onViewCreated having read the
        // arguments before this runs.
        titleView.text = title
        tipsView.text = content
        closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The strings are read before super.onViewCreated, so they are already in place if the
        // base class runs initView from there.
        title = arguments?.getString("key_title")
        content = arguments?.getString("key_content")
        super.onViewCreated(view, savedInstanceState)
    }
}
