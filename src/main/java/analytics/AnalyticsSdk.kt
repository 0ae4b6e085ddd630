/*
 * Stores one shared map of common statistics params. The setter copies the given map and treats
 * null as empty, and the volatile field makes each replacement visible to all threads.
 */
package analytics

/**
 * Common parameters that the statistics layer sends with every request.
 */
object AnalyticsSdk {

    @Volatile
    private var commonParams: Map<String, String> = emptyMap()

    @JvmStatic
    fun setCommonParams(params: Map<String, String>?) {
        commonParams = params?.toMap() ?: emptyMap()
    }

    @JvmStatic
    fun getCommonParams(): Map<String, String> = commonParams
}
