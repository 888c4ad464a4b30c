/*
 * Shows the view model's device list in a vertical RecyclerView, observing records when the
 * "is_all_model" argument is true and moreRecords otherwise. Typing in the search box goes to
 * SearchTextWatcher, which filters the list and writes the result back into whichever LiveData
 * this fragment observes, so showDevices redraws the rows. Closing the keyboard clears focus from
 * the search box, and onDestroyView removes both the watcher and the keyboard listener.
 */
package com.ld.mine.fragment

import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.mine.adapter.MineDeviceAdapter
import com.ld.mine.databinding.FragMineDeviceBinding
import app.binding.EmptyCommonBinding
import app.device3.DeviceListViewModel
import app.log.ServiceLocator
import me.kang.engine.arch.mvvm.ArchFragment

class MineDeviceFragment : ArchFragment<DeviceListViewModel, FragMineDeviceBinding>(
	FragMineDeviceBinding::inflate, true, true) {
	
	/**
	 * Public because SearchTextWatcher reads it to pick the same list; with no arguments it is
	 * false.
	 */
	val isAllModel: Boolean by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getBoolean("is_all_model") ?: false
	}
	
	// the adapter with its row binder (the renew button on the expiring tab)
	private val deviceAdapter: MineDeviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
		app.callbacks.DispatchFunction0(this, 0)() as MineDeviceAdapter
	}
	private val searchWatcher: SearchTextWatcher by lazy(LazyThreadSafetyMode.NONE) { SearchTextWatcher(this) }
	/**
	 * Created on first use, after binding exists, with the device list as parent.
	 */
	private val emptyBinding: EmptyCommonBinding by lazy(LazyThreadSafetyMode.NONE) {
		EmptyCommonBinding.inflate(
			LayoutInflater.from(requireContext()),
			binding.deviceList
		)
	}
	
	override fun prepareData() {
		super.prepareData()
		ServiceLocator.logBusinessLdap("is all model?: $isAllModel observe $this")
		if (isAllModel) {
			with(viewModel) {
				records.observe(this@MineDeviceFragment) { showDevices(it) }
			}
		} else {
			with(viewModel) {
				moreRecords.observe(this@MineDeviceFragment) { showDevices(it) }
			}
		}
	}
	
	override fun initListeners() {
		super.initListeners()
		binding.searchInput.addTextChangedListener(searchWatcher)
		// A height difference of zero or less means the keyboard has closed.
		KeyboardUtils.registerSoftInputChangedListener(
			requireActivity().window,
			KeyboardUtils.OnSoftInputChangedListener { heightDifference ->
				if (heightDifference <= 0) {
					binding.searchInput.clearFocus()
				}
			})
		with(binding.deviceList) {
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			adapter = deviceAdapter
		}
		emptyBinding.emptyCommonRoot.setBackgroundColor(Color.TRANSPARENT)
	}
	
	/**
	 * The empty view is set only when the adapter ends up with no rows.
	 */
	fun showDevices(list: List<Any>?) {
		deviceAdapter.setList(list)
		if (deviceAdapter.data.isEmpty()) {
			deviceAdapter.setEmptyView(emptyBinding.root)
		}
	}
	
	/**
	 * Mirrors the registrations in initListeners, so the watcher and keyboard listener do not
	 * outlive the view.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		binding.searchInput.removeTextChangedListener(searchWatcher)
		KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
	}
}
