/*
 * Inflates the act_yun_phone layout and collects its child views into a CloudPhonePlayerBinding.
 * Each child is fetched by id through ViewFinder.findChildViewById, cast to the type its slot
 * needs and checked for presence. A layout that drops or renames a required view therefore fails
 * at inflation time with a NullPointerException naming that id, not later at first use. The root
 * view itself is cast to RelativeLayout and fills two constructor slots.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.ld.cloudsdk.view.AVPlayerView
import com.ld.obdeza.R
import com.ld.obdeza.view.DragFloatActionButton
import com.ld.obdeza.view.ObdeZaInputEditText


import ui.binding3.CloudPhonePlayerBinding

import views.ViewFinder

/**
 * Implements the function type directly, so the object can be passed wherever a (LayoutInflater)
 * -> CloudPhonePlayerBinding factory is expected.
 */
internal object BindingInflater : (LayoutInflater) -> CloudPhonePlayerBinding {
    override fun invoke(p0: LayoutInflater): CloudPhonePlayerBinding {
        // No parent and attachToRoot false, so the returned root is not attached to anything and
        // the caller must attach it itself.
        val rootView = p0.inflate(R.layout.act_yun_phone, null, false)
        // viewId is reassigned before each lookup, so the message in the elvis branch always names
        // the id that was just searched.
        var viewId = R.id.back
        // The nullable cast lets a missing view reach the throw; a view that exists but has
        // another type throws ClassCastException instead.
        val sub0 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.bottomView
        val sub1 = ViewFinder.findChildViewById(viewId, rootView) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        // The cast is unchecked: if the layout's root is not a RelativeLayout, inflation fails
        // with ClassCastException.
        val sub2 = rootView as RelativeLayout

        viewId = R.id.edit
        val sub3 = ViewFinder.findChildViewById(viewId, rootView) as ObdeZaInputEditText? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.home
        val sub4 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.loadingStatus
        val sub5 = ViewFinder.findChildViewById(viewId, rootView) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.manage_bottom
        val sub6 = ViewFinder.findChildViewById(viewId, rootView) as DragFloatActionButton? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.manage_right
        val sub7 = ViewFinder.findChildViewById(viewId, rootView) as DragFloatActionButton? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.menu
        val sub8 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.more
        val sub9 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.right_back
        val sub10 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.right_home
        val sub11 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.right_menu
        val sub12 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.right_more
        val sub13 = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.rightView
        val sub14 = ViewFinder.findChildViewById(viewId, rootView) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.tip
        val sub15 = ViewFinder.findChildViewById(viewId, rootView) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        viewId = R.id.videoView
        val sub16 = ViewFinder.findChildViewById(viewId, rootView) as AVPlayerView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

        // The argument order must match the binding constructor; sub2 appears twice, once as the
        // root and once for the slot that holds the same RelativeLayout.
        return CloudPhonePlayerBinding(sub2, sub0, sub1, sub2, sub3, sub4, sub5, sub6, sub7, sub8, sub9, sub10, sub11, sub12, sub13, sub14, sub15, sub16)
    }
}
