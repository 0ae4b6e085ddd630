/*
 * Uploads one local file in two chained remote calls: requestToken asks ElvoLiaApi for an upload
 * token, and only a successful token response starts uploadFile with that token. The callback cb
 * then receives the token's url after a successful upload, or null if either step fails, and it
 * does not use the upload response body.
 */
package app.coupon

import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import app.log.Logger
import app.stub.FileUtils2
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaUploadToken
import com.dordenia.common.utils.Md5Utils
import java.io.File

class ExamFileUploadHelper(
    private val file: File, private val cb: (token: String?) -> Unit) {

    private val tag = "ExamFileUploadHelper"
    /**
     * Computed once at construction from the absolute path by Md5Utils.digestFilePath and sent as
     * the name in the token request.
     */
    private val fileName = Md5Utils.digestFilePath(file.absolutePath)
    private val mimeType = FileUtils2.getMimeType(file.absolutePath)
    private val extension = file.extension

    fun requestToken() {
        ElvoLiaApi.getUploadToken(fileName, mimeType, extension, object : ApiCallback<ElvoLiaUploadToken> {
            override fun onSuccess(data: ElvoLiaUploadToken) {
                uploadFile(data)
            }
            override fun onFailure(code: Int, message: String?) {
                Logger.errorTag(tag, "request token error: $code, $message")
                cb.invoke(null)
            }
        })
    }

    private fun uploadFile(token: ElvoLiaUploadToken) {
        ElvoLiaApi.uploadFile(file, mimeType, token, object : ApiCallback<String> {
            override fun onSuccess(data: String) {
                cb.invoke(token.url)
            }
            override fun onFailure(code: Int, message: String?) {
                Logger.errorTag(tag, "upload error: $code, $message")
                cb.invoke(null)
            }
        })
    }
}
