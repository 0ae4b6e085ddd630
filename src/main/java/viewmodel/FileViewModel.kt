/*
 * The mutable holder is exposed only as read-only LiveData, so refreshDocuments is the only thing
 * that sets it.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.document.DocumentHelper
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity
import java.util.concurrent.Executors

/**
 * The FILE tab's list: every stored document, newest update first. The query runs off the main
 * thread; the result is posted to [documents] (an empty list when none or on failure).
 */
class FileViewModel : ViewModel() {

    private val mDocuments = MutableLiveData<MutableList<ElvoLiaDocumentEntity>>()

    val documents: LiveData<MutableList<ElvoLiaDocumentEntity>>
        get() = mDocuments

    fun refreshDocuments() {
        // Refreshes queue on one thread, so queries never overlap and finish in call order.
        // postValue hands each list to the main thread, and when two posts land before it runs,
        // only the later one is delivered.
        executor.execute {
            val records = DocumentHelper.queryDocuments() ?: mutableListOf()
            mDocuments.postValue(records)
        }
    }

    private companion object {
        /**
         * Kept in the companion, so every instance of this model shares the one thread.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
