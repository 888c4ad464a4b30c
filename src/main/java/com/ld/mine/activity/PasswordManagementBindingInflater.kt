/*
 * Inflates the password-management layout without a parent and assembles a GridCardBinding from
 * its views. Each id is looked up through findRequired and cast to its expected widget type, so a
 * missing view or a view of the wrong class fails here rather than later in the activity. Views
 * not kept in locals are still checked this way.
 */
package com.ld.mine.activity

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.viewbinding.GridCardBinding
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder

internal object PasswordManagementBindingInflater: (LayoutInflater) -> GridCardBinding {
    override fun invoke(inflater: LayoutInflater): GridCardBinding {
        // A null parent with attachToRoot false returns the layout's own root, not attached to any
        // parent.
        val rootView = inflater.inflate(R.layout.act_password_management, null, false)
        // Every view of the layout is required; the first missing one aborts the inflation
        fun findRequired(id: Int): View = ViewFinder.findById(id, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // The five card containers are cast to RConstraintLayout; changing any of them to another
        // class in the layout breaks inflation with ClassCastException.
        val clBindAccount = findRequired(R.id.cl_bind_account) as RConstraintLayout
        val clModifyPassword = findRequired(R.id.cl_modify_password) as RConstraintLayout
        val clModifySecurityEmail = findRequired(R.id.cl_modify_security_email) as RConstraintLayout
        val clModifySecurityPassword = findRequired(R.id.cl_modify_security_password) as RConstraintLayout
        val clSetSecurityPwd = findRequired(R.id.cl_set_security_pwd) as RConstraintLayout
        val groupBindGuide = findRequired(R.id.group_bind_guide) as Group
        // Looked up only to confirm presence and type; the result is discarded.
        findRequired(R.id.ic_modify_more) as AppCompatImageView
        findRequired(R.id.iv_bind_more) as AppCompatImageView
        val ivGuideItem = findRequired(R.id.iv_guide_item) as AppCompatImageView
        findRequired(R.id.iv_guide_line) as AppCompatImageView
        findRequired(R.id.iv_guide_sj) as AppCompatImageView
        findRequired(R.id.iv_modify_security_email_more) as AppCompatImageView
        findRequired(R.id.iv_modify_security_pwd_more) as AppCompatImageView
        findRequired(R.id.iv_set_pwd_ico) as AppCompatImageView
        findRequired(R.id.rll_guide_container) as RLinearLayout
        val rtvGuideConfirm = findRequired(R.id.rtv_guide_confirm) as RTextView
        val topBar = findRequired(R.id.top_bar) as TopBarLayout
        val tvBindOrModifyAccount = findRequired(R.id.tv_bind_or_modify_account) as AppCompatTextView
        findRequired(R.id.tv_security_email) as AppCompatTextView
        findRequired(R.id.tvSecurityPassword) as AppCompatTextView
        findRequired(R.id.tv_set_pwd_child) as AppCompatTextView
        findRequired(R.id.tv_set_security_pwd) as AppCompatTextView
        val viewGuideBg = findRequired(R.id.view_guide_bg)

        // Argument order must match GridCardBinding's constructor; the root cast throws
        // ClassCastException if the layout root is not a ConstraintLayout.
        return GridCardBinding(
            rootView as ConstraintLayout,
         clBindAccount,
         clModifyPassword,
         clModifySecurityEmail,
         clModifySecurityPassword,
         clSetSecurityPwd,
         groupBindGuide,
         ivGuideItem,
         rtvGuideConfirm,
         topBar,
         tvBindOrModifyAccount,

        viewGuideBg,
        )
    }
}
