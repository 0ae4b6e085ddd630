/*
 * Holds the document shown by the detail page and exposes its generated file path. initDocument
 * queries storage only when the id changes.
 */
package detail

import androidx.lifecycle.ViewModel
import app.document.DocumentHelper
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity

/**
 * The detail page's document: the stored row for the id the page was opened with, and the path
 * of its generated PPT file. Loaded once, at once (the page reads both right after).
 */
class AiPptDetailViewModel : ViewModel() {

    var document: ElvoLiaDocumentEntity? = null
        private set

    /**
     * Null when nothing is loaded or the document has no processFile.
     */
    val documentPath: String?
        get() = document?.processFile?.absolutePath

    fun initDocument(documentId: String?) {
        // The same id as the loaded document skips the query. A null result is not kept, so the
        // next call with that id queries again.
        if (document != null && document?.documentId == documentId) {
            return
        }
        document = DocumentHelper.queryById(documentId)
    }
}
