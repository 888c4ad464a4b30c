/*
 * Shows a full-screen side popup for a cloud-play session, with a title for the current device, a
 * four-column grid of video qualities, a live quality reading and buttons for restart, exit,
 * upload and virtual-key toggling. onCreate binds the layout and fills the title from the
 * constructor values. It then seeds the grid from CloudPlayViewModel.getQualityList, marked
 * against progressLiveData, and observes qualityLiveData and phoneLiveData for later updates.
 * Every action dismisses the popup first and runs its callback or view-model write in the
 * dismissWith block. The nullable dialogBinding is set in onCreate, and the methods that read it
 * return early before then.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.common.R as CommonR
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.lxj.xpopup.impl.FullScreenPopupView
import ui.binding3.FpsPopupBinding
import app.coroutine.getDrawableById
import ext.getStringFromRes
import app.coroutine.parseColorOrTransparent
import ext.setOnClickListeners
import com.blankj.utilcode.util.BarUtils
import app.util.BusinessKit
import app.util.CardTypeFormatter
import app.devicelist.CloudPlayViewModel

@SuppressLint("ViewConstructor")
class PopLeftDialog(
    context: Context,
    private val cardType: Int,
    private val phoneId: String,
    private val deviceId: Int,
    private val note: String,
    private val alias: String,
    private val viewModel: CloudPlayViewModel,
    private val onChangeDevice: (PhoneRsp.RecordsBean) -> Unit,
    private val onRestart: () -> Unit,
    private val onExit: () -> Unit,
    private val onKeyBoardChange: () -> Unit
) : FullScreenPopupView(context),
    View.OnClickListener {
    /**
     * Backs the quality grid; its data holds VideoQualityInfo items whose isSelect flags
     * onFpsItemClick rewrites in place.
     */
    private val fpsAdapter by lazy {
        PopLeftFPSAdapter()
    }

    /**
     * Receives every record except the current device from onDeviceListUpdated; onDeviceItemClick
     * indexes its data by the clicked position.
     */
    private val deviceAdapter by lazy {
        PhoneListSimpleAdapter()
    }

    /**
     * Null until onCreate binds the layout; setTitleView, onClick and initViewObserver do nothing
     * while it is null.
     */
    private var dialogBinding: FpsPopupBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_left_dialog
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val dialogBinding = FpsPopupBinding.bind(popupImplView)
        val contentLayout = dialogBinding.contentLayout
        val hideButton = dialogBinding.hideButton
        // Must be assigned before initViewObserver at the end of onCreate, which reads this field
        // and would otherwise register no observers.
        this.dialogBinding = dialogBinding

        CardTypeFormatter.bindCardType(dialogBinding.typeImage, cardType)
        // Name falls back from note to alias to the my_device2 string plus "-" and the ID, e.g.
        // empty note and alias with deviceId 42 gives that string followed by "-42"; setTitleView
        // joins with "_" instead.
        dialogBinding.noteText.text = note.ifEmpty {
            alias.ifEmpty {
                getStringFromRes(CommonR.string.my_device2) + "-" + deviceId
            }
        }
        dialogBinding.deviceIdText.setText("ID ${deviceId}")

        // When shouldSkipWifiFloat is true the button offers hiding (hide icon and text),
        // otherwise showing; onClick later writes the inverse of the same flag.
        hideButton.text = if (viewModel.shouldSkipWifiFloat()) {
            hideButton.helper.setIconNormal(getDrawableById(R.drawable.ic_popleft_hide))
            getStringFromRes(CommonR.string.hide_virtual_key)
        } else {
            hideButton.helper.setIconNormal(getDrawableById(R.drawable.ic_popleft_show))
            getStringFromRes(CommonR.string.show_virtual_key)
        }
        val clickListeners =
            arrayOf(dialogBinding.restartButton, dialogBinding.exitButton, dialogBinding.uploadButton, hideButton)
        setOnClickListeners(this@PopLeftDialog, *clickListeners)
        initFPSList(dialogBinding)
        initDeviceList(dialogBinding)
        initViewObserver()

        // The cutout check runs against the top activity's window, not the popup's. Without a
        // cutout only the top edge clears the status bar; with one, landscape also insets the
        // start edge by the status bar height and portrait keeps start at 0.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val window = com.blankj.utilcode.util.ActivityUtils.getTopActivity().window

        if (!isNotchScreen(window)) {
            contentLayout.setPadding(
                paddingStart,
                statusBarHeight,
                paddingEnd,
                paddingBottom
            )
            return
        }

        val configuration = context.resources.configuration
        val isPortrait =
            configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        contentLayout.setPadding(
            if (isPortrait) 0 else statusBarHeight,
            statusBarHeight,
            paddingEnd,
            paddingBottom
        )
    }

    // True when the window reports a display cutout (API 28+).
    private fun isNotchScreen(window: Window): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // rootWindowInsets is null while the decor view is detached, which makes the result
            // false.
            val displayCutout = window.decorView.rootWindowInsets?.displayCutout
            return displayCutout != null && displayCutout.boundingRects.isNotEmpty()
        }
        return false
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFPSList(dialogBinding: FpsPopupBinding) {
        with(dialogBinding.fpsListView) {
            adapter = fpsAdapter
            layoutManager = GridLayoutManager(context, 4)

            fpsAdapter.setOnItemClickListener { adapter, view, position -> onFpsItemClick(this@PopLeftDialog, adapter, view, position) }

            val qualityData = viewModel.getQualityList()
            // Only the entry whose level equals the current progressLiveData value is marked
            // selected; if the list is null nothing is marked and null is passed to setList.
            qualityData?.forEach { info ->
                info.isSelect = (viewModel.progressLiveData.value == info.level)
            }

            fpsAdapter.setList(qualityData)
        }
    }

    private fun initDeviceList(dialogBinding: FpsPopupBinding) {
        // Only the click handler is set here; items arrive later through onDeviceListUpdated.
        deviceAdapter.setOnItemClickListener { adapter, view, position -> onDeviceItemClick(this, adapter, view, position) }
    }

    private fun initViewObserver() {
        val binding = dialogBinding ?: return

        // Both observers use this popup as the LifecycleOwner, so updates follow the popup's
        // lifecycle.
        viewModel.qualityLiveData.observe(this) { value -> updateFpsText(binding, value) }

        viewModel.phoneLiveData.observe(this) { data -> onDeviceListUpdated(data) }
    }

    companion object {
        /** After the dismiss of the upload row: opens the cloud disk for this device. */
        @JvmStatic
        fun openCloudDisk(pop: PopLeftDialog) {
            LauncherArouterHelper.launcherCloudDiskWithDevice(pop.deviceId.toString())
        }

        /** The initial value of the fpsAdapter lazy. */
        @JvmStatic
        fun createFpsAdapter(): PopLeftFPSAdapter = PopLeftFPSAdapter()

        /** A quality entry: selects it alone, then saves and publishes it after the dismiss. */
        @JvmStatic
        fun onFpsItemClick(pop: PopLeftDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // runCatching swallows an out-of-range position or a failed cast; if the lookup at the
            // start fails, no flag is changed and no dismiss happens.
            runCatching {
                val item = pop.fpsAdapter.data[position] as VideoQualityInfo
                // Clears isSelect on every entry with a different level, so entries sharing the
                // clicked level keep their flags.
                pop.fpsAdapter.data.filter { (it as VideoQualityInfo).level != item.level }
                    .forEach { (it as VideoQualityInfo).isSelect = false }
                item.isSelect = true
                // The save and the progressLiveData write run only after the dismiss finishes.
                pop.dismissWith {
                    pop.viewModel.saveVideoQuality(item.level)
                    pop.viewModel.progressLiveData.value = item.level
                }
            }
        }

        /** A device entry: switches to it after the dismiss. */
        @JvmStatic
        fun onDeviceItemClick(pop: PopLeftDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            pop.dismissWith {
                // The position indexes deviceAdapter.data, which never contains the current
                // device.
                pop.onChangeDevice(pop.deviceAdapter.data[position])
            }
        }

        private var lastShow: Long = 0

        /** Shows a quality (latency) reading in the popup's fps text, coloured by band. */
        @JvmStatic
        fun updateFpsText(binding: FpsPopupBinding, value: Int?) {
            // A null reading is ignored and leaves the previous text and colour.
            value ?: return
            // The shown value is clamped to 0..999; colour and icon follow the raw value.
            val fpsText = binding.fpsText
            fpsText.text = (if (value <= 0) 0 else if (value >= 999) 999 else value).toString()
            // Bands on the raw value: 150 is green, 300 is orange with the yellow icon, 401 and
            // above is red; -5 shows "0" in green and 1500 shows "999" in red.
            val icon = if (value <= 200) {
                fpsText.setTextColor("#51FC9F".parseColorOrTransparent())
                R.drawable.ic_fps_green_wifi
            } else if (value >= 401) {
                fpsText.setTextColor("#FE3D00".parseColorOrTransparent())
                R.drawable.ic_fps_red_wifi
            } else {
                fpsText.setTextColor("#FE9800".parseColorOrTransparent())
                R.drawable.ic_fps_yellow_wifi
            }
            fpsText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTitleView(record: PhoneRsp.RecordsBean) {
        val binding = dialogBinding ?: return

        BusinessKit.bindDeviceIcon(record, binding.typeImage)
        // Falls back from note to alias to the my_device2 string plus "_" and the record's
        // deviceId.
        binding.noteText.text = if (TextUtils.isEmpty(record.note)) {
            if (TextUtils.isEmpty(record.alias)) {
                getStringFromRes(CommonR.string.my_device2) + "_" + record.deviceId
            } else {
                record.alias
            }
        } else {
            record.note
        }
        binding.deviceIdText.setText("ID ${record.deviceId}")
    }

    /**
     * Fed by the phoneLiveData observer; a null response leaves both the title and the list
     * unchanged.
     */
    fun onDeviceListUpdated(phoneRsp: PhoneRsp?) {
        phoneRsp ?: return
        // The current device goes to the title, all others to the list.
        val list = mutableListOf<PhoneRsp.RecordsBean>()
        phoneRsp.records?.forEach {
            // With a non-empty phoneId the matching record becomes the title, otherwise the record
            // with orderId 0 does. If several records match, each calls setTitleView and the last
            // one wins. Example: phoneId "p2" with records p1, p2, p3 gives title p2 and list [p1,
            // p3]. Null records give an empty list.
            if (!phoneId.isNullOrEmpty()) {
                if (phoneId == it.phoneId) {
                    setTitleView(it)
                } else {
                    list.add(it)
                }
            } else {
                if (it.orderId == 0L) {
                    setTitleView(it)
                } else {
                    list.add(it)
                }
            }
        }

        deviceAdapter.setList(list)
    }

    override fun onClick(v: View?) {
        val dialogBinding = dialogBinding ?: return
        when (v) {
            // Each button dismisses first, and its action runs in the dismissWith block.
            dialogBinding.restartButton -> dismissWith { this.onRestart() }
            dialogBinding.exitButton -> dismissWith { this.onExit() }
            dialogBinding.hideButton -> dismissWith {
                // Sets the bottom view to the inverse of shouldSkipWifiFloat, then notifies the
                // caller through onKeyBoardChange.
                viewModel.setBottomViewVisible(!viewModel.shouldSkipWifiFloat())
                onKeyBoardChange()
            }
            dialogBinding.uploadButton -> dismissWith {
                // Opens the cloud disk for this deviceId, the same call openCloudDisk makes.
                LauncherArouterHelper.launcherCloudDiskWithDevice(deviceId.toString())
            }
        }
    }
}
