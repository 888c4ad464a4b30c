/*
 * Routes a click to one of nine handlers chosen by type, casting target to the class that handler
 * expects. Most branches close or back out of a screen. Others forward to static click handlers,
 * replay a click on another view, or start a countdown before a send-code click. The last asks an
 * upload fragment's user either to grant file access or to contact support. The caller must pair
 * each type with a matching target, since a mismatch throws ClassCastException only when the click
 * happens.
 */
package app.listener

import android.view.View
import app.callbacks2.ResultCallbackAction
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import app.util.DialogUtils
import app.base.ConnectCallback
import clicks.ActionClickListener
import com.ld.common.R
import com.ld.common.server.IApkServer
import com.ld.common.ui.DeviceScreenSizeDialogFragment
import com.ld.mine.activity.BuyRecordActivity
import com.ld.welfare.delegate.CheckInDelegate
import com.ld.obdeza.activity.CloudDiskActivity
import com.ld.obdeza.activity.SecurityPasswordActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.pop.PopIpProxyDeleteConfirm
import com.ld.obdeza.view.ListAnnouncementView

/**
 * Shared click listener; [type] selects the handler that runs for [target].
 */
class BackClickListener(@JvmField val target: Any, @JvmField val type: Int)  : View.OnClickListener  {
    override fun onClick(v: View) {
        // Any type outside 0 to 7 falls through to the upload branch, so the target for such a
        // type must be an UploadFileFragment.
        when(type) {
            0->{
                val that = target as DeviceScreenSizeDialogFragment
                that.dismiss()
            }
            1->{
                val that = target as PopIpProxyDeleteConfirm
                PopIpProxyDeleteConfirm.confirmOnClick(that, v)
            }
            2->{
                val that = target as ListAnnouncementView
                ListAnnouncementView.onCloseClick(that, v)
            }
            3->{
                val that = target as CheckInDelegate
                // Replays a click on textFour, so this button does whatever that view's own
                // listener does.
                that.binding.textFour.performClick()
            }
            4->{
                val that = target as CloudDiskActivity
                that.onBackPressed()
            }
            5->{
                val that = target as SecurityPasswordActivity
                // The countdown starts before the code request is sent, whatever its outcome. The
                // address is read from the email field at click time by the send-code click.
                that.countDownTimer.start()
                ActionClickListener(that, 5).onClick(v)
            }
            6->{
                val that = target as SelectSyncDeviceActivity
                that.finish()
            }
            7->{
                val that = target as BuyRecordActivity
                that.onBackPressed()
            }
            else -> {
                val that = target as UploadFileFragment
                ClickDebounceUtils.disableBriefly(v)
                val apkSever: IApkServer = ServiceLocator.get(IApkServer::class.java)
                // With permission support, the dialog offers authorization and
                // ResultCallbackAction with code 1 handles the answer. Otherwise the dialog
                // explains apk upload and offers contact through ConnectCallback with code 5.
                if (apkSever.supportPermission()){
                    DialogUtils.showSelectDialog(that.getString(R.string.tip),
                        that.getString(R.string.file_get_all),
                        that.getString(R.string.close),
                        that.getString(R.string.file_to_authorize),
                        callback = ResultCallbackAction(1,v,that))
                }else{
                    DialogUtils.showSelectDialog(that.getString(R.string.tip),
                        that.getString(R.string.upload_apk_tips),
                        that.getString(R.string.cancel),
                        that.getString(R.string.contact_us),
                        callback = ConnectCallback(v,5))
                }

            }
        }
    }

}
