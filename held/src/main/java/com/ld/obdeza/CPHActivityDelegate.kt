/*
 * Shows the first loaded card as a notice dialog on the home screen. Registration on the owner's
 * lifecycle happens in the constructor. After the owner is created, a coroutine that runs only
 * while resumed polls the view model until the card list has a value and StateService reports
 * nothing blocked, then runs actionFunc once. Only a card of type "FULL" produces a dialog, gated
 * by a day string stored in PreferenceStore. Dismissing the dialog notifies the view model, and
 * tapping its image dismisses it and jumps through BusinessKit.
 */
package com.ld.obdeza

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ld.common.bean.CardRsp
import com.ld.common.utils.BusinessKit
import com.ld.obdeza.view.NoticeDialog
import com.ld.obdeza.viewmodel.HomeViewModel
import app.core.base.data.store.PreferenceStore
import app.core.common.service.AppKit
import app.core.common.service.StateService
import app.core.common.util.DateFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CPHActivityDelegate(owner: LifecycleOwner, private val context: Context?, private val viewModel: HomeViewModel) :
    DefaultLifecycleObserver {

    /**
     * Reads the LiveData value synchronously when called; if the response or its data is null,
     * nothing happens.
     */
    private var actionFunc: () -> Unit = {
        viewModel.cardListLiveData().value?.data?.apply { getCardLst(this) }
    }

    init {
        owner.lifecycle.addObserver(this)
    }

    private fun getCardLst(cardRspList: List<CardRsp>?) {
        if (cardRspList.isNullOrEmpty()) return
        // Only the first card is considered; later entries are ignored.
        val card = cardRspList[0]
        //yyyy-MM-dd 是否显示提示
        AppKit.d(msg = "activity url: ${card.img}")
        if (card.type == "FULL") {
            context?.apply {
                val noticeDialog = NoticeDialog(this)
                noticeDialog.setCard(card)
                noticeDialog.setOnDismissListener {
                    viewModel.onNoticeDismissed()
                }
                noticeDialog.setOnImgClickListener { card ->
                    noticeDialog.dismiss()
                    BusinessKit.jump(card)
                }
                // The notice is shown at most once per day
                val showNoticeTime = PreferenceStore.getInstance().getString("key_ad_show_notice_time")
                val toDayShowNoticeTime = System.currentTimeMillis()
                val toDayStr = DateFormatter.format(toDayShowNoticeTime, "yyyy-MM-dd")
                // The day string is stored before show(), so the day counts as used even if the
                // dialog never appears. A stored value equal to today's formatted date suppresses
                // the dialog; any other value is overwritten and the dialog shows.
                if (TextUtils.isEmpty(showNoticeTime)) {
                    PreferenceStore.getInstance().putString("key_ad_show_notice_time", toDayStr)
                    noticeDialog.show()
                } else {
                    if (!showNoticeTime.equals(toDayStr)) {
                        PreferenceStore.getInstance().putString("key_ad_show_notice_time", toDayStr)
                        noticeDialog.show()
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Poll until the card list has loaded and nothing blocks the notice, then show it once
        owner.lifecycleScope.launchWhenResumed {
            // The first check comes after 1 s, then every 3 s. The break means actionFunc runs at
            // most once per onCreate.
            delay(1000)
            while (isActive) {
                if (viewModel.cardListLiveData().value != null) {
                    if (!AppKit.getService(StateService::class.java).isBlocked()) {
                        actionFunc()
                        break
                    }
                }
                delay(3000)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }
}
