/*
 * Inflates R.layout.act_bind_email and looks up each child view by ID to build a FormBinding2 for
 * the bind-email form. The object is a function of type (LayoutInflater) -> FormBinding2, and
 * BindEmailActivity passes it to BaseActivity2, then reaches the views through the returned
 * binding. Every lookup is required. The first ID that is not found throws a NullPointerException
 * before any binding exists, so the layout and these IDs must change together.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.ld.obdeza.R
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

import ui.binding3.FormBinding2

/**
 * A stateless singleton, so the same instance can serve every creation of the activity. Each call
 * builds a new view tree and a new binding.
 */
object ActBindEmailInflater : (LayoutInflater) -> FormBinding2 {
    override fun invoke(inflater: LayoutInflater): FormBinding2 {
        // Inflated with no parent and attachToRoot false, so the root comes back unattached.
        // Without a parent, no layout params are generated for the root's XML layout attributes.
        val root = inflater.inflate(R.layout.act_bind_email, null, false)
        // One mutable id is reused for every lookup so that each failure message names the exact
        // missing view. getResourceName turns the failing ID into its full resource name, for
        // example one ending in id/et_bind_email_input.
        var id = R.id.et_bind_email_input
        val firstInput = root.findViewById<EditText>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.et_bind_verify_code_input
        val secondInput = root.findViewById<EditText>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.et_security_pwd_first
        val thirdInput = root.findViewById<EditText>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.et_security_pwd_second
        val fourthInput = root.findViewById<EditText>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.fl_bind_container
        val frameContainer = root.findViewById<FrameLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.iv_bind_back
        val firstIcon = root.findViewById<AppCompatImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.iv_bind_top_icon
        // The result is discarded; the lookup only proves the view exists. A layout without this
        // ID still throws here even though the binding never exposes the view. The same holds for
        // every other lookup that has no val.
        root.findViewById<AppCompatImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.iv_clear_first_pwd
        val secondIcon = root.findViewById<AppCompatImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.iv_clear_second_pwd
        val thirdIcon = root.findViewById<AppCompatImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.iv_security_pwd_arrow
        root.findViewById<AppCompatImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.llc_bind_contact_us
        val buttonRow = root.findViewById<LinearLayoutCompat>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rfl_security_pwd_first_container
        val cardOne = root.findViewById<RConstraintLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rfl_security_pwd_second_container
        val cardTwo = root.findViewById<RConstraintLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rl_bind_verify_code_container
        val rowOne = root.findViewById<RLinearLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rll_bind_email_input_container
        val rowTwo = root.findViewById<RLinearLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rtv_bind_confirm
        val submitText = root.findViewById<RTextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_bind_obtain_code
        val labelOne = root.findViewById<AppCompatTextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_bind_subtitle
        val labelTwo = root.findViewById<AppCompatTextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_bind_title
        val labelThree = root.findViewById<AppCompatTextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_security_pwd_contact_us
        root.findViewById<AppCompatTextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_security_pwd_tips
        root.findViewById<AppCompatTextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        // Arguments are positional, so this order decides which view each binding field holds. For
        // example, the third EditText is et_security_pwd_first, and swapping two views of the same
        // type would compile without error. The cast throws ClassCastException unless the layout's
        // top element is a ConstraintLayout.
        return FormBinding2(
                root as ConstraintLayout,
                firstInput,
                secondInput,
                thirdInput,
                fourthInput,
                frameContainer,
                firstIcon,
                secondIcon,
                thirdIcon,
                buttonRow,
                cardOne,
                cardTwo,
                rowOne,
                rowTwo,
                submitText,
                labelOne,
                labelTwo,
                labelThree
        )
    }
}
