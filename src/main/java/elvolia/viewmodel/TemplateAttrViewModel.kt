/*
 * Loads template attributes on each loadAttr call and exposes them read-only; a failure publishes
 * null, so observers treat null as the error case.
 */
package elvolia.viewmodel

import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelAttr

class TemplateAttrViewModel : ViewModel() {
    private val attrLiveData = MutableLiveData<ElvoLiaModelAttr?>()

    fun getAttr(): LiveData<ElvoLiaModelAttr?> {
        return attrLiveData
    }

    fun loadAttr() {
        ElvoLiaApi.getModelAttr(object : ApiCallback<ElvoLiaModelAttr> {
            override fun onSuccess(data: ElvoLiaModelAttr) {
                // Assigning value requires this callback to run on the main thread.
                attrLiveData.value = data
            }

            override fun onFailure(code: Int, message: String?) {
                attrLiveData.value = null
            }
        })
    }
}
