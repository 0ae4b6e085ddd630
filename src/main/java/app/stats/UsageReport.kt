/*
 * Collects the optional counts of one usage report and turns them into string form fields with
 * toMap.
 */
package app.stats

/**
 * Body of the usage report (/api/dosage/v2/report): the service type (the same feature code the
 * usage query sends) plus the times, words and pages used. Unset counts are left out of the map.
 */
class UsageReport(val serviceType: Int) {

    /**
     * Null means unset; the setters cannot turn a count back to null.
     */
    private var times: Int? = null

    private var words: Int? = null

    private var pages: Int? = null

    fun setTimes(times: Int) {
        this.times = times
    }

    fun setWords(words: Int) {
        this.words = words
    }

    fun setPages(pages: Int) {
        this.pages = pages
    }

    fun toMap(): Map<String, String> {
        val data = HashMap<String, String>()
        // serviceType is always sent, under the key feature_code. For example, serviceType 3 with
        // only setWords(120) gives {feature_code=3, words=120}.
        data["feature_code"] = serviceType.toString()
        times?.let { data["times"] = it.toString() }
        words?.let { data["words"] = it.toString() }
        pages?.let { data["pages"] = it.toString() }
        return data
    }

    override fun toString(): String {
        return "UsageReport(serviceType=$serviceType, times=$times, words=$words, pages=$pages)"
    }
}
