/*
 * Downloads a file from a URL into one of the app's storage directories and reports on it through
 * a callback. startDownload picks the directory from the request's StorageDirType and builds an
 * HttpObserver whose callbacks feed a DownloadCallbackDispatcher holding a main-looper Handler. It
 * then subscribes that observer to the DownloadApi fetch call on the IO scheduler. The client,
 * Retrofit and service are built once, on first use of the object, so the base URL read from
 * AppConfig then stays fixed, while the routing interceptor rereads it on each request.
 */
package app.http

import android.os.Handler
import android.os.Looper
import com.dordenia.common.app.AppContext
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.storage.StorageDirType
import app.download.DownloadApi
import app.download.DownloadCallbackDispatcher
import app.download.DownloadFileUtils
import app.download.DownloadRequest
import app.download.ProgressInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import storage.FileDirs

object DownloadManager {

    /*
     * download timeout
     * unit: second
     */
    private const val TIMEOUT_SECONDS = 30L

    /*
     * handler use to callback runs on main thread
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * OKHttp Client
     */
    private val client =  OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(createLoggingInterceptor())
        .addInterceptor(ProgressInterceptor())
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(AppConfig.routeUrl(chain.request().url)).build()) }
        .build()

    /**
     * Interceptors on the client run in the order added, so the logging interceptor sees the
     * request URL before AppConfig.routeUrl rewrites it to the base URL's scheme, host and port.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(AppConfig.getBaseUrl())
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    private val downloadService = retrofit.create(DownloadApi::class.java)

    @JvmStatic
    fun startDownload(downloadRequest: DownloadRequest): Cancelable {

        // A new dispatcher is made for each request, so callbacks of parallel downloads never mix.
        val callbackDispatcher = DownloadCallbackDispatcher(mainHandler, downloadRequest.callback)


        // The directory is resolved on the calling thread before the request starts, and the
        // observer below captures it.
        val directory = when(downloadRequest.storageDirType) {
            StorageDirType.DOWNLOAD -> FileDirs.downloadDir(AppContext.context())
            StorageDirType.UPDATE -> FileDirs.updateDir(AppContext.context())
            StorageDirType.CACHE -> FileDirs.cacheDir(AppContext.context())
            StorageDirType.VOICE -> FileDirs.voiceDir(AppContext.context())
        }


        val observer = object : HttpObserver<ResponseBody>() {

            override fun onStart() {
                callbackDispatcher.start()
            }

            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                callbackDispatcher.error("download error: $e")
            }

            override fun onNext(t: ResponseBody) {
                // Without an explicit name the file is named from the URL. Because of
                // observeOn(Schedulers.io()), this body is written to disk on an IO thread, not
                // the main thread.
                val fileName = downloadRequest.fileName ?: DownloadFileUtils.extractFileName(downloadRequest.url)
                DownloadFileUtils.saveFile(t, fileName, directory, callbackDispatcher)
            }
        }

        downloadService.fetch(downloadRequest.url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .subscribe(observer)

        // The observer is the handle: its cancel() disposes the subscription, and unsubscribeOn
        // makes that disposal run on an IO thread.
        return observer
    }


    @Deprecated(message = "This fun is not necessary, please use StorageManger.getAppStorageDirectory(type) replaced", replaceWith = ReplaceWith("DownloadManager.getDownloadDirectory", "StorageManger.getAppStorageDirectory"))
    @JvmStatic
    fun getDirectory(storageDirType: StorageDirType = StorageDirType.DOWNLOAD): File? {
        // This mapping repeats the one in startDownload, and neither when has an else branch, so a
        // new StorageDirType entry must be added to both.
        return when(storageDirType) {
            StorageDirType.DOWNLOAD -> FileDirs.downloadDir(AppContext.context())
            StorageDirType.UPDATE -> FileDirs.updateDir(AppContext.context())
            StorageDirType.CACHE -> FileDirs.cacheDir(AppContext.context())
            StorageDirType.VOICE -> FileDirs.voiceDir(AppContext.context())
        }
    }

    private fun createLoggingInterceptor(): Interceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // HEADERS logs request and response lines and headers but never bodies, so downloaded
        // content is not written to the log, and release builds log nothing.
        httpLoggingInterceptor.level = if (AppContext.isDebug()) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

}
