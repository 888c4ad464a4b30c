/*
 * Holds the transfer-record list for a pay screen. getTransferRecord fetches records for the
 * current session user in a coroutine, filterRecords narrows them into recordList, and only then
 * is the response posted to recordsLiveData. recordList is the filtered view that observers read.
 * recordsLiveData keeps the unfiltered response, which filterRecords uses by default when it is
 * re-run with a new search word.
 */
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

   /**
    * A record matches when either uid equals searchWord exactly or its note contains it, so "123"
    * keeps a record whose note is "abc123". Null or empty data clears recordList instead.
    */
   fun filterRecords(searchWord: String?, data: List<TransferRecordBean>? = recordsLiveData.value?.data) {
      if (data != null) {
         if (!data.isNullOrEmpty()) {
            val records = if (!searchWord.isNullOrEmpty()) {
               data.filter {
                  val transferUid = it.transferUid
                  val receiveUid = it.receiveUid
                  val note = it.note

                  // 使用 equals 进行字符串精确匹配
                  transferUid == searchWord || receiveUid == searchWord || (note?.contains(searchWord) ?: false)
               }
            } else {
               data
            }

            this.recordList = records as ArrayList<TransferRecordBean>
            return
         }
      }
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
         // This response's records are filtered before it is published, so observers read the new
         // recordList.
         filterRecords(searchWord, response?.data)
         liveData.value = response
      }
   }
}
