package app.http

object AppConfig {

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

}
