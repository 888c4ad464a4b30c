package aliyun

import app.log.ServiceLocator
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ld.common.bean.AliStsBean
import upload.UploadResultListener

/**
 * Completion of an OSS put of [objectKey]: on success the object's URL (under the CDN host when
 * [stsBean] has one, else under the bucket's endpoint host) goes to [listener]; a failure is
 * logged and reported.
 */
class OssUploadCallback(
    private val stsBean: AliStsBean,
    private val objectKey: String,
    private val listener: UploadResultListener
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val cdn = stsBean.Cdn
        val url = if (!cdn.isNullOrEmpty()) {
            "${cdn.trimEnd('/')}/$objectKey"
        } else {
            val host = (stsBean.Endpoint ?: "oss-ap-southeast-1.aliyuncs.com")
                .removePrefix("https://").removePrefix("http://")
            "https://${request?.bucketName ?: stsBean.Bucket}.$host/$objectKey"
        }
        listener.onSuccess(url)
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        ServiceLocator.logErrorMessage("comment image upload failed: ${clientException?.message ?: serviceException?.rawMessage}")
        listener.onFailure()
    }
}
