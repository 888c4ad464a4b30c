/*
 * Receives the Firebase app-instance-id task's success callback and stores the id in
 * TraceS2SServiceImpl's firebaseInstanceId LiveData.
 */
package com.brireria.cloudphonenet.service

import util.ThreadChecker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

class AppInstanceIdListener(private val task: Task<String>, private val service: TraceS2SServiceImpl) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        // Reads the id from the task itself and ignores the callback's own result argument.
        val instanceId = task.result
        if (ThreadChecker.isMainThread()) {
            service.getFirebaseInstanceIdLiveData().value = instanceId
        } else {
            service.getFirebaseInstanceIdLiveData().postValue(instanceId)
        }
    }
}
