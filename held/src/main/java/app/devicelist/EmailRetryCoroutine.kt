package app.devicelist

import androidx.lifecycle.viewModelScope
import app.coroutine.launchCatching

internal   suspend fun  emailRetryCoroutine( result: Result<Any?>, host: ResultHolder, email : String) {

    // A failed send is retried after 5 s, at most three times
    if (result.isFailure && (host.selectedIndex < 3)) {
        // Waits before the count is raised, so the counter shows completed retries only.
        kotlinx.coroutines.delay(5000)
        // The index goes 0, 1, 2, then stops at 3, which allows three retries after the first
        // send.
        host.selectedIndex++
        host.viewModelScope.launchCatching({ sendEmailCoroutine(host, email) }, { emailRetryCoroutine(it, host, email) })
    }else{
        // The email is stored only on success or once retries run out.
        host.keyword=email
    }
}
