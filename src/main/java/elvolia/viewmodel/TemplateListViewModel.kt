/*
 * Loads pages of templates for a keyword, one request at a time, and publishes each outcome as a
 * result stamped with the requested page.
 */
package elvolia.viewmodel

import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelListResult

class TemplateListViewModel : ViewModel() {
    private var loading = false
    private val listLiveData = MutableLiveData<ElvoLiaModelListResult>()

    fun getList(): LiveData<ElvoLiaModelListResult> {
        return listLiveData
    }

    fun isLoading(): Boolean {
        return loading
    }

    // Returns false when a request is already in flight.
    fun loadTemplates(keyword: String?, page: Int): Boolean {
        if (loading) {
            return false
        }
        loading = true
        ElvoLiaApi.getModelList(
            null,
            null,
            keyword,
            page,
            object : ApiCallback<ElvoLiaModelListResult> {
                override fun onSuccess(data: ElvoLiaModelListResult) {
                    loading = false
                    // The requested page is stamped on the result, so observers read it from the
                    // data instead of tracking it themselves.
                    data.setCurrentPage(page)
                    listLiveData.value = data
                }

                override fun onFailure(code: Int, message: String?) {
                    loading = false
                    // Failure still emits a result, empty with total 0, so observers get an update
                    // for the page on either outcome, and the loading flag clears on both paths.
                    val result = ElvoLiaModelListResult()
                    result.setTotal(0)
                    result.setCurrentPage(page)
                    listLiveData.value = result
                }
            })
        return true
    }
}
