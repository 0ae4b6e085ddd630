/*
 * Fetches the QA result through ElvoLiaApi and publishes it as LiveData, or publishes null on
 * failure. There is no in-flight guard, so each call starts a new request, and whichever answer
 * arrives last is the value left.
 */
package app.ppt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaQAResult

class QaViewModel : ViewModel() {
    private val mutableQaResult = MutableLiveData<ElvoLiaQAResult?>()

    val qaResult: LiveData<ElvoLiaQAResult?>
        get() = mutableQaResult

    fun loadQaResult() {
        ElvoLiaApi.getQA(object : ApiCallback<ElvoLiaQAResult> {
            override fun onSuccess(data: ElvoLiaQAResult) {
                mutableQaResult.value = data
            }

            override fun onFailure(code: Int, data: String?) {
                mutableQaResult.value = null
            }
        })
    }
}
