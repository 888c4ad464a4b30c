package com.ld.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.comm.api.bean.wallet.TransferRecordBean
import com.ld.network.observer.StateLiveData
import com.ld.pay.model.TransferRecordModel
import kotlinx.coroutines.launch
import session.UserSession

class TransferRecordViewModel : BasePayViewModel<TransferRecordModel>() {
   var recordList: ArrayList<TransferRecordBean> = ArrayList()
   val recordsLiveData: StateLiveData<List<TransferRecordBean>> = StateLiveData()
   var currentPage: Int = 0

   fun filterRecords(searchWord: String?) {
      if (recordsLiveData.value != null) {
         val data = recordsLiveData.value!!.data
         if (!data.isNullOrEmpty()) {
            val records = if (!searchWord.isNullOrEmpty()) {
               recordsLiveData.value?.data?.filter {
                  val transferUid = it.transferUid
                  val receiveUid = it.receiveUid
                  val note = it.note

                  // 使用 equals 进行字符串精确匹配
                  transferUid == searchWord || receiveUid == searchWord || (note?.contains(searchWord) ?: false)
               }
            } else {
               recordsLiveData.value?.data
            }

            // The cast assumes the source list is an ArrayList; filter returns one, but the
            // unfiltered branch depends on what the response holds.
            this.recordList = records as ArrayList<TransferRecordBean>
            return
         }
      }
      // With no loaded data, or an empty result, the list is emptied instead of replaced.
      recordList.clear()
   }

   fun getTransferRecord(searchWord: String?, date: String?) {
      viewModelScope.launch {
         val liveData = recordsLiveData
         val response = model?.transferRecord(
            UserSession.getInstance().uid,
            UserSession.getInstance().token,
            searchWord,
            date
         )
         // Filters against the value still held before this assignment, so recordList reflects the
         // previous response, not this one.
         filterRecords(searchWord)
         liveData.value = response
      }
   }
}
