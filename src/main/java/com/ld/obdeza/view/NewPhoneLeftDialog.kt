package com.ld.obdeza.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import app.listener.MenuClickListener
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.common.ui.QualityDialogFragment
import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.ld.obdeza.databinding.DialogYunLeftBinding
import com.ld.obdeza.viewmodel.ObdeZaViewModel
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Left-side manage menu of the cloud phone screen (ObdeZaActivity): the current device's header,
 * the user's other devices to switch to, the picture quality, the fps, and the keyboard, upload,
 * restart and exit actions, which go to the screen's menu listener.
 */
class NewPhoneLeftDialog @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") host: Activity? = null, // the screen opening the menu
    private val cardType: Int = 0,
    @JvmField val phoneId: String? = null,
    private val deviceId: Int = 0,
    private val note: String? = null,
    private val alias: String? = null,
) : BaseDialogFragment() {

    lateinit var binding: DialogYunLeftBinding

    lateinit var typeView: ImageView
    lateinit var noteView: TextView
    lateinit var idView: TextView
    lateinit var keyboardView: TextView

    /** The other devices; the header device (order id 0) is left out by [RecordsObserver]. */
    @JvmField
    val phoneAdapter = PhoneListSimpleAdapter()

    /**
     * Whether the screen's navigation keys are shown; the keyboard label names the action its next
     * click takes ([MenuClickListener] flips it on each click).
     */
    @JvmField
    var isVirtualKeyHidden = false

    private var onQualitySelect: Consumer<Int>? = null
    private var onDeviceSelect: Consumer<PhoneRsp.RecordsBean>? = null
    private var onMenuClick: View.OnClickListener? = null

    private val viewModel by viewModels<ObdeZaViewModel>()

    fun setShowBottomView(show: Boolean) {
        isVirtualKeyHidden = show
    }

    fun setOnQualitySelectListener(listener: Consumer<Int>?) {
        onQualitySelect = listener
    }

    fun setOnDeviceSelectListener(listener: Consumer<PhoneRsp.RecordsBean>?) {
        onDeviceSelect = listener
    }

    fun setOnMenuClickListener(listener: View.OnClickListener?) {
        onMenuClick = listener
    }

    fun showDialog(manager: FragmentManager) {
        show(manager)
    }

    /** The frame rate the screen last reported. */
    fun updateFps(fps: String) {
        if (::binding.isInitialized) binding.ms.text = fps
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogYunLeftBinding.inflate(LayoutInflater.from(requireActivity()))
        typeView = binding.type
        noteView = binding.note
        idView = binding.tvId
        keyboardView = binding.keyboard
        val dialog = Dialog(requireActivity(), R.style.leftDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            val params = window.attributes
            params.gravity = Gravity.LEFT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = AutoSizeUtils.dp2px(requireContext(), 280f)
            params.windowAnimations = R.style.LeftInOutAnimation
            window.attributes = params
        }
        initViews()
        return dialog
    }

    private fun initViews() {
        // Header: the note, else the alias, else the default name with the device id.
        noteView.text = when {
            !TextUtils.isEmpty(note) -> note
            !TextUtils.isEmpty(alias) -> alias
            else -> getString(R.string.my_device2) + "_" + deviceId
        }
        idView.text = "ID $deviceId"
        keyboardView.text = getString(if (isVirtualKeyHidden) R.string.hide_virtual_key else R.string.show_virtual_key)
        // Taps on the panel itself stay inside it.
        binding.root.setOnClickListener(ClickListener(this, 2))
        binding.keyboard.setOnClickListener {
            MenuClickListener(this, 1).onClick(it)
            onMenuClick?.onClick(it)
        }
        val menuClick = View.OnClickListener { onMenuClick?.onClick(it) }
        binding.upload.setOnClickListener(menuClick)
        binding.restart.setOnClickListener(menuClick)
        binding.exit.setOnClickListener(menuClick)
        binding.mode.setOnClickListener {
            QualityDialogFragment().apply {
                listener = { quality -> onQualitySelect?.accept(quality) }
            }.show(childFragmentManager)
        }
        binding.phoneRv.layoutManager = LinearLayoutManager(requireContext())
        binding.phoneRv.adapter = phoneAdapter
        phoneAdapter.setOnItemClickListener { _, _, position ->
            phoneAdapter.getItemOrNull(position)?.let { onDeviceSelect?.accept(it) }
        }
        viewModel.phoneLive.observeState(this, RecordsObserver(this))
        // All of the user's devices of this card type, in one page.
        viewModel.getObdeZaList(1000, 1, cardType, -1)
    }
}
