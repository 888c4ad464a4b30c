/*
 * Builds a full-height side menu anchored to the left edge for a cloud device, and caches the
 * Dialog so that its setup runs once per fragment instance. The header shows the selected device's
 * icon, a title and an ID line. Four action buttons and a grid of video quality levels each report
 * a tracking event, then dismiss through dismissWith with a callback object. Below them, a
 * ViewPager2 holds one DeviceGroupFragment per configured group, and pageChangeListener keeps it
 * in step with a tab indicator. Three LiveData streams of the activity-scoped view model are
 * observed for the fragment's lifecycle through FunctionObserver.
 */
package com.ld.obdeza.dialog

import app.callbacks2.ConnectDeviceAction
import app.callbacks2.ObdeZaControlClearAction
import app.adapter.SwitchFunction
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.DialogSupplier
import app.callbacks.MultiDialogFunction0
import app.callbacks.MultiViewFunction0
import app.callbacks.ValueSupplier
import app.callbacks.ViewDataObserver
import app.callback2.VideoQualityLambda
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R
import com.ld.common.server.IConfigServer
import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.ld.obdeza.delegate.UiActionDispatcher
import com.ld.obdeza.fragment.DeviceGroupFragment
import com.ld.obdeza.pop.PopLeftFPSAdapter
import ui.binding3.FpsPopupBinding
import app.devicelist.CloudPlayViewModel
import app.dispatch.CallbackDispatcher
import app.region.AreaNames
import ext.disableView
import androidx.core.content.ContextCompat
import ext.enableView
import ext.setOnClickListeners
import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.banner.DeviceGroupPagerAdapter
import app.sync.preview.MultiActionCallback
import app.dialog.tabs.LeftDialogNavAdapter
import app.device2.DeviceTrack
import app.util.BusinessKit
import app.util.CardTypeFormatter
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.obdeza.activity.FunctionObserver

class YunLeftDialog : BaseDialogFragment(), View.OnClickListener {
    var pageAdapter: (() -> Any?)? = null
    @JvmField var pickerCallback: ObdeZaControlClearAction? = null
    private var dialog: Dialog? = null
    lateinit var binding: FpsPopupBinding

    // Forwards pager events to the tab indicator
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.phoneIndicator.onPageSelected(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.phoneIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.phoneIndicator.onPageScrollStateChanged(state)
        }
    }
    /**
     * deviceId, groupName and cardType are read only while the dialog is first built, so they must
     * be set before it is shown. Changes made after that do not reach the cached dialog.
     */
    var deviceId = 0
    var groupName: String? = null
    var cardType = 0

    /**
     * Scoped to the host activity, so the dialog shares its view model instance with the activity
     * and the activity's other fragments.
     */
    val viewModel: CloudPlayViewModel? by activityViewModels<CloudPlayViewModel>()

    /** The device the menu was opened on (the play screen's selected record), if any. */
    fun currentDevice() = viewModel?.selectedRecord

    var title: String? = ""
    var defaultTitle: String? = ""
    var groupSelectionHolder: ViewDataObserver? = null

    /**
     * Both adapters are created on first access. The quality list is pushed into fpsAdapter each
     * time the dialog is built.
     */
    private val fpsAdapter by lazy { PopLeftFPSAdapter() }
    val phoneAdapter by lazy {
        PhoneListSimpleAdapter()
    }

    @JvmField var statusListener: ConnectDeviceAction? = null

    /**
     * Views are matched by identity against the binding, so this works only after onCreateDialog
     * has bound the layout and registered the listeners. Each branch reports level 0 with an
     * action label before dismissing.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.restartButton -> {
                DeviceTrack.report(0, "screenshot", null)
                dismissWith(ValueSupplier(this, 4))
            }

            binding.exitButton -> {
                DeviceTrack.report(0, "exit", null)
                dismissWith(MultiDialogFunction0(this, 7))
            }

            binding.hideButton -> {
                DeviceTrack.report(0, "hide", null)
                dismissWith(DialogSupplier(this, 6))
            }

            binding.uploadButton -> {
                DeviceTrack.report(0, "upload", null)
                dismissWith(MultiViewFunction0(this, 8))
            }
        }
    }

    // 设置dialog的大小
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A cached dialog is returned at once, so the binding, window, header and adapter setup
        // below runs only on first creation.
        if (dialog != null) {
            return dialog!!
        }
        // Inflated without a parent, because setContentView below attaches the root to the dialog
        // window.
        binding = FpsPopupBinding.bind(
            LayoutInflater.from(
                requireActivity()
            ).inflate(com.ld.obdeza.R.layout.pop_left_dialog, null, false)
        )
        dialog = Dialog(requireActivity(), R.style.leftDialog).apply {
            // Window features must be requested before setContentView, so this call has to stay
            // ahead of it.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            this.setContentView(binding.root)
            setCanceledOnTouchOutside(true)
            val window = this.window!!
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            // The window is sized here: full height, gravity LEFT, and a 280dp width converted to
            // pixels for the current screen. Assigning the attributes back afterwards makes the
            // window apply the changed values.
            val params = window.attributes
            params.gravity = Gravity.LEFT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = AutoSizeUtils.dp2px(requireContext(), 280f)
            window.setBackgroundDrawableResource(R.color.transparent)
            params.dimAmount = 0f
            params.windowAnimations = R.style.LeftInOutAnimation
            window.attributes = params
            // Prefers the icon of the record selected on the play screen. With no record, the
            // fallback is logged with cardType and deviceId, and the icon is chosen from cardType
            // alone.
            val phoneRsp = viewModel?.selectedRecord
            if (phoneRsp != null) {
                val image: ImageView = binding.typeImage
                BusinessKit.bindDeviceIcon(phoneRsp, image)
            } else {
                ServiceLocator.logBusinessWithTag(
                    "YunLeftDialog",
                    "icon fallback(reason=phoneRspNull, cardType=$cardType, deviceId=$deviceId)")
                val image: ImageView = binding.typeImage
                CardTypeFormatter.setCardTypeIcon(image, cardType)
            }
            // Title falls back in order: title, then defaultTitle, then the my_device2 string
            // joined to the ID. For example, with both empty and deviceId 42 the text is that
            // string followed by "-42".
            val titleText = if (TextUtils.isEmpty(title)) if (TextUtils.isEmpty(defaultTitle)
                ) "${ResourceStrings.getString(R.string.my_device2)}-$deviceId" else defaultTitle
            else title
            SpanUtils.with(binding.noteText).append(titleText ?: "").create()
           // For card type 101, upload is dimmed to 40% opacity and disabled. Any other type
           // restores full opacity and enables it.
           if (BusinessKit.isCardType101(cardType)) {
               binding.uploadButton.alpha = 0.4f
               binding.uploadButton.disableView()
           } else {
               binding.uploadButton.alpha = 1f
               binding.uploadButton.enableView()
           }
            // With groupName set, the line reads "<display name> - ID 42"; otherwise it reads "ID
            // 42".
            if (!groupName.isNullOrEmpty()) {
                binding.deviceIdText.text = "${AreaNames.displayName(groupName!!)} - ID $deviceId"
            } else {
                binding.deviceIdText.text = "ID $deviceId"
            }
            // When shouldSkipWifiFloat is true, the button gets the hide icon and the
            // hide_virtual_key label; otherwise it gets the show icon and the show_virtual_key
            // label. If the fragment has no context, the text comes from ResourceStrings.
            binding.hideButton.text = if (viewModel?.shouldSkipWifiFloat() == true) {
                binding.hideButton.helper.setIconNormal(ContextCompat.getDrawable(BaseApplication.getInstance(), com.ld.obdeza.R.drawable.ic_popleft_hide))
                (this@YunLeftDialog.context?.getString(R.string.hide_virtual_key) ?: ResourceStrings.getString(R.string.hide_virtual_key))
            } else {
                binding.hideButton.helper.setIconNormal(ContextCompat.getDrawable(BaseApplication.getInstance(), com.ld.obdeza.R.drawable.ic_popleft_show))
                (this@YunLeftDialog.context?.getString(R.string.show_virtual_key) ?: ResourceStrings.getString(R.string.show_virtual_key))
            }


            // All four buttons route to onClick above.
            setOnClickListeners(
                this@YunLeftDialog,
                binding.restartButton,
                binding.exitButton,
                binding.uploadButton,
                binding.hideButton
            )

            val fpsListView = binding.fpsListView
            fpsListView.adapter = fpsAdapter
            // Four quality levels per row.
            fpsListView.layoutManager = GridLayoutManager(fpsListView.context, 4)
            // Clearing isSelect on items of every other level and setting it on the clicked one
            // leaves exactly one level marked before dismissing. Any exception inside, such as a
            // failed cast, is caught and dropped, and the click then does nothing.
            fpsAdapter.setOnItemClickListener { _, _, position ->
                runCatching {
                    val info = fpsAdapter.data[position] as VideoQualityInfo
                    DeviceTrack.report(info.level, "resolution", info.levelDesc)
                    fpsAdapter.data.filter { (it as VideoQualityInfo).level != info.level }.forEach { (it as VideoQualityInfo).isSelect = false }
                    info.isSelect = true
                    dismissWith(VideoQualityLambda(1, this@YunLeftDialog, info))
                }
            }
        }
        // When progressLiveData holds a value, only items whose level equals it are marked
        // selected. For example, a value of 2 marks the level-2 entry and clears the rest. With no
        // value, the flags stay as the view model returned them.
        val quality = viewModel?.getQualityList()

        viewModel?.progressLiveData?.value?.let {
            quality?.forEach { level ->
                level.isSelect = level.level == it
            }
        }

        fpsAdapter.setList(quality)
        phoneAdapter.setOnItemClickListener(CallbackDispatcher(this,7))

        // Observers are bound to this fragment's lifecycle, so they stop receiving updates once it
        // is destroyed.
        viewModel?.qualityLiveData?.observe(this, FunctionObserver(MultiActionCallback(this, 7)))
        viewModel?.streamLiveData?.observe(this, FunctionObserver(SwitchFunction(this, 4)))
        viewModel?.phoneLiveData?.observe(this, FunctionObserver(UiActionDispatcher(this, 6)))

        val groups = ServiceLocator.getService(IConfigServer::class.java).groupList()
        val fragments: MutableList<Fragment> = mutableListOf()
        val tabDataList: MutableList<String> = mutableListOf()

        // Fragments and tab titles are filled in the same loop, so pager page i and indicator tab
        // i name the same group. Each fragment receives the shared groupSelectionHolder and its
        // group serialized under "group".
        groups?.forEach { groupList ->
            fragments.add(DeviceGroupFragment().apply { popupDialog = groupSelectionHolder
                arguments = Bundle().apply {
                    putSerializable("group", groupList)
                } })
            tabDataList.add(groupList.groupName)
        }

        val groupPagerAdapter = DeviceGroupPagerAdapter(ArrayList(fragments), this)

        val commonNavigator = CommonNavigator(BaseApplication.getInstance()).also { navigator ->
            navigator.adapter = LeftDialogNavAdapter(ArrayList(tabDataList), this)
        }

        binding.pagerView.adapter = groupPagerAdapter
        binding.phoneIndicator.navigator = commonNavigator
        // Without this registration, the tab indicator would not follow swipes in the pager.
        binding.pagerView.registerOnPageChangeCallback(pageChangeListener)

        val selectedGroup = ServiceLocator.getService(IConfigServer::class.java).getFloatGroupId()
        // The stored float group id is converted to Int and compared with each group's id. With
        // ids 3, 5 and 9 and a stored "5", the index is 1. If no group matches, indexOfFirst
        // yields -1, and a null group list gives 0.
        val groupIndex = groups?.indexOfFirst { it.id == selectedGroup?.toInt() } ?: 0
        // Jumps without animation so the menu opens directly on the stored group.
        binding.pagerView.setCurrentItem(groupIndex, false)
        return dialog!!
    }

    /**
     * Clears the callbacks assigned from outside once the view is gone. The cached dialog and the
     * binding are left in place.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        groupSelectionHolder = null
        statusListener = null
        pageAdapter = null
        pickerCallback = null
    }

    companion object {
        const val ZERO = 0
    }

    override fun isFullDialog() = true
}
