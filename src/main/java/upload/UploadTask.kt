/*
 * Uploads one local file to an OBS bucket under a key built from a prefix and the file name, using
 * the credentials in the held parameters. A new client is created for each call and closed
 * afterwards. The success callback runs only on a 200 status, and every failure is logged instead
 * of rethrown.
 */
package upload

import android.util.Log
import com.ld.arch.upload.bean.UpLoadParams
import com.obs.services.ObsClient
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.PutObjectResult
import java.io.File

class UploadTask(val params: UpLoadParams) {
    companion object {
        fun upload(self:UploadTask, destFile: File, destPrefix:String, processOk: ()->Unit){
            val obsParams = self.params
            val destFolder = destPrefix
            // The prefix is joined as-is with no separator added, so prefix "logs/" and file
            // "a.txt" give the key "logs/a.txt".
            val  destKey = destPrefix + destFile.name
            UploadLog.log("bucketFolder:$destFolder, file:${destFile.name}, bucketKey:${destKey}, custom:null")

            var client:ObsClient? = null
            try {
                client = ObsClient(obsParams.ak, obsParams.sk, obsParams.token, obsParams.endPoint)

                val req = PutObjectRequest().apply {
                    this.bucketName = obsParams.bucketName
                    this.file = destFile
                    this.metadata = null
                    this.objectKey = destKey
                }

                val ret: PutObjectResult = client.putObject(req)
                if (ret.statusCode == 200) {
                    processOk.invoke()
                    return
                } else {
                    // A non-200 status becomes an exception so that it goes through the same
                    // logging path; processOk is not called.
                    throw RuntimeException("fail, s-code:${ret.statusCode}")
                }
            } catch (e: Throwable) {
                // 记录日志
                val msg = "uploadTask >>> file:${destFile.name} path:${destFile.path} fail, case:${e.message}"
                if (UploadLog.logger != null) {
                    UploadLog.logger?.report(UploadLog.tag, msg, e)
                }else {
                    Log.e(UploadLog.tag, msg, e)
                }
            } finally {
                client?.close()
            }
        }
    }
}
