/*
 * Builds the `TopBarListBinding` for the transfer screen by inflating `act_transmission`, then
 * finding `rv_transmission` and `top_bar` in turn. `missingId` always holds the id being looked
 * up, so a failed lookup names that id in the `NullPointerException`. The root must be a
 * `LinearLayout` or the cast fails.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.mui.bar.TopBarLayout
import com.ld.obdeza.R
import support.ViewFinder
import ui.binding3.TopBarListBinding

object TransmissionActivityInflater : (LayoutInflater) -> TopBarListBinding {
    override fun invoke(inflater: LayoutInflater): TopBarListBinding {
        val rootView = inflater.inflate(R.layout.act_transmission, null, false)
        var missingId = R.id.rv_transmission
var rvTransmissionFound = ViewFinder.findChildView(missingId, rootView)
val rvTransmission = rvTransmissionFound as RecyclerView?
if (rvTransmission !=null) {
missingId = R.id.top_bar
var topBarFound = ViewFinder.findChildView(missingId, rootView)
val topBar = topBarFound as TopBarLayout?
if (topBar !=null) { return TopBarListBinding(rootView as LinearLayout, rvTransmission,
topBar) }}
throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))}}
