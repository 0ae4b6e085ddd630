/*
 * Loads the user's order records through ElvoLiaApi and publishes the list as LiveData for
 * observers. A failed request publishes null instead of a list.
 */
package app.ppt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOrderRecord
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOrderRecordResult

class OrderRecordViewModel : ViewModel() {
    private val mutableOrderRecords = MutableLiveData<List<ElvoLiaOrderRecord>?>()
    /**
     * Allows only one request in flight: calls made while a request is pending return at once and
     * are not queued. The flag is cleared in both callbacks.
     */
    private var loading = false

    val orderRecords: LiveData<List<ElvoLiaOrderRecord>?>
        get() = mutableOrderRecords

    fun loadOrderRecords() {
        if (loading) {
            return
        }
        loading = true
        ElvoLiaApi.getOrderRecords(object : ApiCallback<ElvoLiaOrderRecordResult> {
            override fun onSuccess(data: ElvoLiaOrderRecordResult) {
                loading = false
                // The value is set directly, which LiveData allows only on the main thread.
                mutableOrderRecords.value = data.orders
            }

            override fun onFailure(code: Int, data: String?) {
                loading = false
                mutableOrderRecords.value = null
            }
        })
    }
}
