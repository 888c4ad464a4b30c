/*
 * Turns each edit of the search box into a filter on the fragment's view model, using records in
 * the all-devices mode and moreRecords otherwise. Empty input restores the unfiltered list. In the
 * all-devices mode, other input goes to FuzzyDeviceSearch on Dispatchers.Default. The other mode
 * filters at once, keeping records with remainTime up to cacheMinutes that match on id, note,
 * alias or area. Results pass through dispatchValue, so the fragment's observer gets them from
 * either thread.
 */
package com.ld.mine.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.bean.PhoneRsp.RecordsBean
import app.device3.DeviceListViewModel
import app.device3.FuzzyDeviceSearch
import app.util.BusinessKit
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.region.AreaNames
import app.thread.ThreadUtils2
import app.watcher.SimpleTextWatcher

class SearchTextWatcher(
	private val fragment: MineDeviceFragment,
) : SimpleTextWatcher() {
	
	override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
		with(fragment) {
			if (isAllModel) {
				viewModel.filter(inputText.toString())
			} else {
				viewModel.filterMore(inputText.toString())
			}
		}
	}
	
	private fun DeviceListViewModel.filter(input: String) {
		val liveData = records
		if (input.isEmpty()) {
			listDevices().dispatchValue(liveData)
			return
		}
		val search = FuzzyDeviceSearch(this, input)
		// Runs in viewModelScope, so the search ends when the view model is cleared.
		viewModelScope.launch(Dispatchers.Default) { search.run() }
	}
	
	private fun DeviceListViewModel.filterMore(input: String) {
		// Read once so the empty and non-empty branches use the same threshold.
		val cacheMinutes = cacheMinutes
		val liveData = moreRecords
		if (input.isEmpty()) {
			listMoreDevices(cacheMinutes).dispatchValue(liveData)
			return
		}
		moreDevices(input, cacheMinutes).dispatchValue(liveData)
	}
	
	// Sets the value directly on the main thread, posts it otherwise.
	private fun <T> T.dispatchValue(liveData: MutableLiveData<in T>) {
		if (ThreadUtils2.isMainThread()) {
			liveData.setValue(this)
		} else {
			liveData.postValue(this)
		}
	}
	
	private fun DeviceListViewModel.listDevices(): List<RecordsBean> = list
	
	/**
	 * With cacheMinutes 60, records with remainTime 30 or 60 stay and 61 is dropped.
	 */
	private fun DeviceListViewModel.listMoreDevices(cacheMinutes: Int): List<RecordsBean> =
		list.filter { bean ->
			bean.remainTime <= cacheMinutes
		}
	
	private fun DeviceListViewModel.moreDevices(
		input: String,
		cacheMinutes: Int,
	): List<RecordsBean> =
		list.filter { bean ->
			val usefulCondition = bean.remainTime <= cacheMinutes
			usefulCondition && collectCondition(bean, input)
		}
	
	/**
	 * The device id match is case-sensitive on its string form, while note and alias ignore case;
	 * area is tried last.
	 */
	private fun collectCondition(item: RecordsBean, input: String): Boolean {
		val deviceId = item.deviceId.toString().contains(input)
		val note = item.note
		val noteCondition = notNullAnd(note, input)
		val alias = item.alias
		val aliasCondition = notNullAnd(alias, input)
		// When the raw area holds the input, setupAreaCondition returns it, so this check is true
		// again; otherwise the parsed area name is matched case-sensitively.
		return deviceId || noteCondition || aliasCondition ||
			setupAreaCondition(item, input)?.contains(input) ?: false
	}
	
	private fun setupAreaCondition(item: RecordsBean, input: String): String? {
		val area = item.area
		val areaContains = area != null && area.contains(input)
		if (areaContains) {
			return area
		}
		// A null result from parsing makes the area condition false.
		val countryInfo = BusinessKit.parseArea(area, null)
		return countryInfo?.let { AreaNames.nameOf(it) }
	}
	
	private fun notNullAnd(source: String?, input: String): Boolean {
		if (source == null) {
			return false
		}
		// Lowercasing in a fixed locale keeps matching the same on every device, so "Phone"
		// matches "PHO".
		val sourceLower = source.lowercase(Locale.ENGLISH)
		val inputLower = input.lowercase(Locale.ENGLISH)
		return sourceLower.contains(inputLower)
	}
}
