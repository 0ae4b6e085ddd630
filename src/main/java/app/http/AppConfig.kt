package app.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object AppConfig {

    /**
     * The one setting that names the server: a system property with its URL (for example
     * "http://127.0.0.1:8080/"), set by tests and the start harness. ElvoLiaApplication.getAppId()
     * returns getServerUrl(), and KiiBaseApplication passes that to setBaseUrl().
     */
    const val SERVER_URL_PROPERTY = "elvolia.server.url"

    /**
     * Every fixed host the code names lies under this reserved domain.
     */
    private const val FIXED_HOST_DOMAIN = ".example"

    const val BASE_URL = "http://www.service.example"

    private var customBaseUrl:String? = null

    const val FLAG_ENABLED = 1

    const val CODE_SUCCESS = 0

    const val CODE_TIMEOUT = 1000

    const val CODE_NETWORK_ERROR = 1001

    const val CODE_RESPONSE_ERROR = 1002

    const val CODE_UNKNOWN = 9999

    /**
     * Once setBaseUrl is called, that URL wins from then on; nothing here goes back to BASE_URL.
     */
    fun getBaseUrl(): String {
        if(customBaseUrl != null) {
            return customBaseUrl!!
        }
        return BASE_URL
    }


    fun setBaseUrl(baseUrl: String) {
        this.customBaseUrl = baseUrl
    }

    fun getServerUrl(): String {
        val url = System.getProperty(SERVER_URL_PROPERTY)
        return if (url.isNullOrBlank()) BASE_URL else url
    }

    /**
     * Sends a request for one of the fixed hosts (config.example, analytics.example,
     * uc.upgrade-service.example, cdn.app.example, ...) to the server of the base URL, keeping the
     * path and query. Other hosts pass unchanged.
     */
    fun routeUrl(url: HttpUrl): HttpUrl {
        val base = getBaseUrl().toHttpUrlOrNull() ?: return url
        if (url.host == base.host && url.port == base.port) {
            return url
        }
        if (!url.host.endsWith(FIXED_HOST_DOMAIN)) {
            return url
        }
        return url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
    }

}
