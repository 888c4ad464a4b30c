/*
 * Builds the `AuthorizeBinding` for the sharing screen by inflating `act_yun_phone_authorize` and
 * finding each required child by id through `ViewFinder`. The lookups run in a fixed order, each
 * nested inside the previous null check, so the first view not found ends the chain. `missingId`
 * is set to each id just before its lookup, so when the chain stops it still holds the id that
 * failed. Only when every lookup succeeds is the binding built from the root and the found views;
 * otherwise control falls through to the exception at the end.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.ld.base.mui.bar.TopBarLayout
import com.ld.common.ui.ClearEditText
import com.ld.obdeza.R
import com.ld.obdeza.view.AdderView
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder
import ui.binding3.AuthorizeBinding

object ObdeZaAuthorizeActivityInflater : (LayoutInflater) -> AuthorizeBinding {
    override fun invoke(inflater: LayoutInflater): AuthorizeBinding {
        // Inflated with no parent and not attached. The root is later cast to `LinearLayout`, so a
        // layout with a different root type throws `ClassCastException` instead of the
        // missing-view error.
        val rootView = inflater.inflate(R.layout.act_yun_phone_authorize, null, false)
        // Tracks the id being looked up so the final exception can name it.
        var missingId = R.id.adder_view
var adderViewFound = ViewFinder.findChildView(missingId, rootView)
// The cast is to a nullable type, so a missing view passes through as null, but a view of the
// wrong class throws `ClassCastException` at this line.
val adderView = adderViewFound as AdderView?
if (adderView !=null) {
missingId = R.id.btn_share_now
var btnShareNowFound = ViewFinder.findChildView(missingId, rootView)
val btnShareNow = btnShareNowFound as AppCompatTextView?
if (btnShareNow !=null) {
missingId = R.id.et_recipient_account
var etRecipientAccountFound = ViewFinder.findChildView(missingId, rootView)
val etRecipientAccount = etRecipientAccountFound as ClearEditText?
if (etRecipientAccount !=null) {
missingId = R.id.fl_share_device_item
var flShareDeviceItemFound = ViewFinder.findChildView(missingId, rootView)
val flShareDeviceItem = flShareDeviceItemFound as RConstraintLayout?
if (flShareDeviceItem !=null) {
missingId = R.id.group_area_container
var groupAreaContainerFound = ViewFinder.findChildView(missingId, rootView)
val groupAreaContainer = groupAreaContainerFound as Group?
if (groupAreaContainer !=null) {
missingId = R.id.ig_select_desc
var igSelectDescFound = ViewFinder.findChildView(missingId, rootView)
val igSelectDesc = igSelectDescFound as AppCompatImageView?
if (igSelectDesc !=null) {
missingId = R.id.iv_arrow_right
var ivArrowRightFound = ViewFinder.findChildView(missingId, rootView)
// This view is only required to exist; it is not kept in a variable.
if ((ivArrowRightFound as AppCompatImageView?) !=null) {
missingId = R.id.line_container1
// No cast is applied here, so any `View` type with this id is accepted, and the same holds for
// `line_container2`.
var lineContainer1 = ViewFinder.findChildView(missingId, rootView)
if (lineContainer1 !=null) {
missingId = R.id.line_container2
var lineContainer2 = ViewFinder.findChildView(missingId, rootView)
if (lineContainer2 !=null) {
missingId = R.id.ll_area_container
var llAreaContainerFound = ViewFinder.findChildView(missingId, rootView)
val llAreaContainer = llAreaContainerFound as LinearLayout?
if (llAreaContainer !=null) {
missingId = R.id.ll_recipient_account
var llRecipientAccountFound = ViewFinder.findChildView(missingId, rootView)
val llRecipientAccount = llRecipientAccountFound as RLinearLayout?
if (llRecipientAccount !=null) {
missingId = R.id.top_bar
var topBarFound = ViewFinder.findChildView(missingId, rootView)
val topBar = topBarFound as TopBarLayout?
if (topBar !=null) {
missingId = R.id.tv_device_area
var tvDeviceAreaFound = ViewFinder.findChildView(missingId, rootView)
val tvDeviceArea = tvDeviceAreaFound as AppCompatTextView?
if (tvDeviceArea !=null) {
missingId = R.id.tv_device_id
var tvDeviceIdFound = ViewFinder.findChildView(missingId, rootView)
val tvDeviceId = tvDeviceIdFound as AppCompatTextView?
if (tvDeviceId !=null) {
missingId = R.id.tv_os_full_name
var tvOsFullNameFound = ViewFinder.findChildView(missingId, rootView)
val tvOsFullName = tvOsFullNameFound as AppCompatTextView?
if (tvOsFullName !=null) {
missingId = R.id.tv_single_or_multiple
var tvSingleOrMultipleFound = ViewFinder.findChildView(missingId, rootView)
val tvSingleOrMultiple = tvSingleOrMultipleFound as AppCompatTextView?
if (tvSingleOrMultiple !=null) {
missingId = R.id.tv_type_name
var tvTypeNameFound = ViewFinder.findChildView(missingId, rootView)
val tvTypeName = tvTypeNameFound as AppCompatTextView?
if (tvTypeName !=null) { return AuthorizeBinding(rootView as LinearLayout, adderView,
btnShareNow,
etRecipientAccount,
flShareDeviceItem,
groupAreaContainer,
igSelectDesc,
lineContainer1,
lineContainer2,
llRecipientAccount,
topBar,
tvDeviceArea,
tvDeviceId,
tvOsFullName,
tvSingleOrMultiple,
tvTypeName) }}}}}}}}}}}}}}}}}
// Reached only when some lookup returned null. `getResourceName` gives the full
// "package:type/entry" name of the id in `missingId`, which ends up in the message.
throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))}}
