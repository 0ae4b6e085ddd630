/*
 * Gets a Google ID token through Credential Manager for a caller-supplied nonce and returns it
 * through TokenCallback. requestGoogleToken reads serverClientId, which lives in the companion
 * object and so is shared by every instance. setServerClientId must therefore be called first;
 * until then, and when the value is empty, the callback gets null at once. Otherwise the nonce is
 * hashed, a request is built and sent asynchronously, and one of the nested callback classes turns
 * the outcome into a token or null.
 */
package app.account3

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CredentialManager
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import app.log.Logger
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class GoogleLoginHelper(
    private val context: Context,
) {

    private val credentialManager = CredentialManager.create(context)

    interface TokenCallback {
        /**
         * 回调操作结果数据.
         *
         * @param token 操作成功时返回 Token; 操作失败时返回 null.
         */
        fun onTokenReceived(token: String?)
    }

    private class GoogleCancelListener(private val callback: TokenCallback) :
        CancellationSignal.OnCancelListener {

        override fun onCancel() {
            // 返回 null, 表示无 Token 可用
            callback.onTokenReceived(null)
        }

    }

    private class GoogleCredentialCallback(private val callback: TokenCallback) :
        CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

        override fun onResult(result: GetCredentialResponse) {
            // Parses the returned credential's data bundle as a Google ID token credential.
            val credential = GoogleIdTokenCredential.createFrom(result.credential.data)
            callback.onTokenReceived(credential.idToken)
        }

        override fun onError(e: GetCredentialException) {
            Logger.errorTag(TAG, "startToRequestGoogleToken exception: ${e.message}")
            // 返回 null, 表示无 Token 可用
            callback.onTokenReceived(null)
        }

    }

    /**
     * Google 授权登录, 获取授权成功后 Google 返回的 Token 数据.
     */
    fun requestGoogleToken(rawNonce: String, getBack: TokenCallback) {
        // A null serverClientId skips this block and falls through to the null callback at the
        // end.
        serverClientId?.also { serverClientId ->
            if (serverClientId.isEmpty()) {
                getBack.onTokenReceived(null)
                return
            }

            // The Google option carries the hashed nonce, not the raw nonce the caller passed in.
            val hasNonce = hashNonce(rawNonce)
            val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder().setServerClientId(serverClientId).setNonce(hasNonce).build()
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            val cancellationSignal = CancellationSignal()
            // The signal is local to this call and only passed to getCredentialAsync, so a cancel
            // can come only from the credential side.
            cancellationSignal.setOnCancelListener(GoogleCancelListener(getBack))

            try {
                val callback = GoogleCredentialCallback(getBack)
                // The result is delivered on the shared single-thread executor, so TokenCallback
                // does not run on the main thread.
                credentialManager.getCredentialAsync(
                    context, request,
                    cancellationSignal,
                    executor,
                    callback,
                )
            } catch (e: Throwable) {
                // Covers exceptions thrown while starting the request; failures reported later go
                // to GoogleCredentialCallback.onError.
                Logger.errorTag(TAG, "startToRequestGoogleToken throwable: ${e.message}")
                // 返回 null, 表示无 Token 可用
                getBack.onTokenReceived(null)
            }

            return
        }

        // 返回 null, 表示无 Token 可用
        getBack.onTokenReceived(null)
    }

    private fun hashNonce(nonce: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // toByteArray uses UTF-8, so the same text always gives the same hash.
        val hash = digest.digest(nonce.toByteArray())
        val result = StringBuilder()
        // Each byte becomes two lowercase hex digits, and negative bytes are formatted unsigned,
        // so 32 bytes of SHA-256 give a 64-character string.
        hash.forEach { result.append(String.format("%02x", it)) }
        return result.toString()
    }

    companion object {
        private const val TAG = "JBUserCenterGGHelper"

        /**
         * 请求 Google 授权时使用的 serverClientId.
         */
        private var serverClientId: String? = null
        /** 单线程的线程池. */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()

        fun setServerClientId(clientId: String?) {
            serverClientId = clientId
        }
    }

}
