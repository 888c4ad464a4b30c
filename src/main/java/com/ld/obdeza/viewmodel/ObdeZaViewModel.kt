/*
 * Forwards list, IP-service and restart requests to ObdeZaModel inside viewModelScope, adding uid
 * and token from UserSession. Each result goes to its own StateLiveData2 field, or null goes there
 * when getModel() returns null. A deprecated upload path runs separately on RxJava's IO scheduler.
 * It walks one directory and passes each plain file to UploadHelper. In the upload callback it
 * deletes the file unless its name contains today's date.
 */
package com.ld.obdeza.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import app.dns2.UploadException
import com.blankj.utilcode.util.TimeUtils
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.ObdeZaModel
import com.ld.obdeza.service.UploadHelper
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.launch
import session.UserSession

class ObdeZaViewModel : BaseViewModel<ObdeZaModel>() {

    val resultLive = StateLiveData2<Any>()
    val listLive = StateLiveData2<List<String>>()
    val phoneLive = StateLiveData2<PhoneRsp>()

    fun getObdeZaList(size: Int, current: Int, cardType: Int?, groupId: Int) {
        viewModelScope.launch {
            phoneLive.setValue(
                getModel()?.getObdeZaList(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token, size, current, cardType, groupId
                )
            )
        }
    }

    fun startIPService(command: String, content: String, deviceIds: String) {
        viewModelScope.launch {
            listLive.setValue(
                getModel()?.startIPService(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token, command, content, deviceIds
                )
            )
        }
    }

    /**
     * The model call takes ip and port before deviceIds, which is not the order of this method's
     * parameters; phoneRsp may be null and is passed on unchanged.
     */
    fun restart(deviceIds: String, cardType: Int, ip: String, port: String, phoneRsp: PhoneRsp.RecordsBean?) {
        viewModelScope.launch {
            resultLive.setValue(
                getModel()?.restart(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    ip, port, deviceIds, cardType, phoneRsp
                )
            )
        }
    }

    @Deprecated("子进程上报")
    @SuppressLint("CheckResult")
    fun uploadCache(cachePath: String) {
        // Emits a single empty string on an IO thread so the directory walk runs off the caller's
        // thread; that string becomes the tag argument of uploadFiles.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { t -> uploadFiles(cachePath, t) }, Consumer(::onUploadError))
    }


    companion object {
        // Deletes an uploaded file unless its name carries today's date
        private fun deleteStaleFile(file: File, `object`: String, e: UploadException?) {
            // Formats the current time as yyyyMMdd, so a file is kept only when that eight-digit
            // day string appears anywhere in its name.
            val now = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")
            if (!file.name.contains(now!!)) {
                file.delete()
            }
        }

        // Uploads the files in the directory, skipping entries that are not files
        private fun uploadFiles(uploadPath: String, tag: String) {
            val path = File(uploadPath)
            if (!path.exists() || !path.isDirectory) return
            val list = path.list()
            list.forEach { fileName ->
                val item = File(path, fileName)
                // Subdirectories are skipped, not descended into.
                if (item.isFile) {
                    UploadHelper.getInstance().upload(item.name, uploadPath) { remotePath, ex -> deleteStaleFile(item, remotePath, ex) }
                }
            }
        }

        /**
         * Because this handler is passed to subscribe, a failure in the upload chain is dropped
         * here instead of being raised as an unhandled RxJava error.
         */
        private fun onUploadError(throwable: Throwable) {

        }
    }
}
