/*
 * Converts the library's TopicsRequest into the platform GetTopicsRequest, copying only the SDK
 * name and the observation flag through the platform builder, and passes the manager on to
 * TopicsManagerApi.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint

import androidx.annotation.RestrictTo

@SuppressLint("NewApi", "ClassVerificationFailure")
@RestrictTo
internal class PlatformTopicsRequestMapper(manager: TopicsManager) :
    TopicsManagerApi(manager){
    override fun toPlatformRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
