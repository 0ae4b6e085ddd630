/*
 * Drives outline generation and then PPT generation for one document. startGeneration sets state 0
 * and either requests an outline from the subjects alone or uploads the file, whose helper
 * callback value goes to requestOutline as the content. On success the outline is stored in
 * outlineLiveData and an ElvoLiaOutlineDispatcher streams its text back through onTextUpdated
 * (state 1) and onFinished (state 2). The edit methods change the chapter lists in place and then
 * re-set the LiveData. setOutlineParams is expected before generation, and saveOutlineToParams
 * copies edits back before startPptGeneration runs a GenerateHelper that reports progress.
 */
package outline

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.ExamFileUploadHelper
import app.coupon.GenerateHelper
import app.document.DocumentHelper
import json.JsonSerializer
import app.trial.ElvoLiaUsageManager
import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity
import com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelTemplate
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineChapter
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineResult
import ppt.outline.ElvoLiaOutlineDispatcher
import java.io.File

/**
 * 大纲视图ViewModel
 */
class OutlineViewModel : ViewModel(), ElvoLiaOutlineDispatcher.OutlineListener {
    // 大纲分发器
    private var view: ElvoLiaOutlineDispatcher? = null
    // 生成助手
    private var generator: GenerateHelper? = null
    // 大纲生成参数
    var outlineParams: ElvoLiaOutlineParams = ElvoLiaOutlineParams()
        /**
         * Only setOutlineParams replaces this object; other methods change its fields in place.
         */
        private set

    // 大纲状态：0 开始，1 输出中，2 完成，-1 失败
    private val stateLiveData = MutableLiveData<Pair<Int, SpannableStringBuilder?>>()
    // 大纲数据
    private val outlineLiveData = MutableLiveData<ElvoLiaOutlineData?>()

    val state: LiveData<Pair<Int, SpannableStringBuilder?>>
        get() = stateLiveData

    val outline: LiveData<ElvoLiaOutlineData?>
        get() = outlineLiveData

    val outlineData: ElvoLiaOutlineData?
        get() = outlineLiveData.value

    // 当前文档
    private var document: ElvoLiaDocumentEntity = DocumentHelper.createDocument()

    val documentPath: String?
        get() = document.documentId

    override fun onTextUpdated(content: SpannableStringBuilder) {
        // State 1 carries the partial text streamed so far. The dispatcher calls back on its own
        // thread, so the value is posted to the main thread.
        stateLiveData.postValue(Pair(1, content))
    }

    /**
     * The dispatcher is cancelled and dropped so that a later successful request builds a fresh
     * one; state 2 carries the complete text.
     */
    override fun onFinished(content: SpannableStringBuilder) {
        view?.cancel()
        view = null
        stateLiveData.postValue(Pair(2, content))
    }

    /** 文本解析完成回调 - 请求AI生成大纲 */
    private fun onTextExtracted(file: File, text: String?) {
        // Null or empty text ends the flow with state -1 and makes no request.
        if (text.isNullOrEmpty()) {
            stateLiveData.value = Pair(-1, null)
        } else {
            requestOutline(null, text, file.name)
        }
    }

    /** 请求AI生成大纲 */
    fun requestOutline(subjects: String?, content: String?, fileName: String?) {
        // The language is read from outlineParams at call time, so a later setOutlineParams does
        // not affect a request already sent.
        ElvoLiaApi.generateOutline(
            subjects, content, fileName,
            outlineParams.language,
            object : ApiCallback<ElvoLiaOutlineResult> {
                override fun onSuccess(result: ElvoLiaOutlineResult) {
                    val outline = result.outline
                    // The outline is stored before streaming starts, so the edit methods already
                    // have data while text is still arriving.
                    outlineLiveData.value = outline
                    view = ElvoLiaOutlineDispatcher()
                    view?.setListener(this@OutlineViewModel)
                    view?.dispatch(outline)
                }

                override fun onFailure(code: Int, message: String?) {
                    stateLiveData.value = Pair(-1, null)
                }
            })
    }

    /** 插入子章节 */
    fun insertChapterAfter(chapterIndex: Int, subChapterIndex: Int) {
        // A subChapterIndex of 0 or more targets the chapterContents of chapter chapterIndex; a
        // negative one targets the top-level list. For example, with 3 chapters, (1, -1) inserts a
        // blank chapter at index 2. Out-of-range indexes insert nothing but still re-set the
        // value.
        val outline = outlineLiveData.value ?: return
        val chapters = outline.chapters ?: return
        if (subChapterIndex >= 0) {
            val sub = chapters.getOrNull(chapterIndex) ?: return
            val contents = sub.chapterContents ?: return
            if (subChapterIndex < contents.size) {
                contents.add(subChapterIndex + 1, ElvoLiaOutlineChapter())
            }
        } else {
            if (chapterIndex >= 0 && chapterIndex < chapters.size) {
                chapters.add(chapterIndex + 1, ElvoLiaOutlineChapter())
            }
        }
        // The same object is set again because the lists were changed in place; setting it is what
        // notifies observers.
        outlineLiveData.value = outline
    }

    /** 删除子章节 */
    fun deleteChapter(chapterIndex: Int, subChapterIndex: Int) {
        val outline = outlineLiveData.value ?: return
        val chapters = outline.chapters ?: return
        // Neither list is left empty: deleting the last remaining item swaps it for one blank
        // chapter.
        if (subChapterIndex < 0) {
            if (chapters.size <= 1) {
                chapters.clear()
                chapters.add(ElvoLiaOutlineChapter())
            } else {
                chapters.removeAt(chapterIndex)
            }
        } else {
            val sub = chapters.getOrNull(chapterIndex) ?: return
            val contents = sub.chapterContents ?: return
            if (contents.size <= 1) {
                contents.clear()
                contents.add(ElvoLiaOutlineChapter())
            } else {
                contents.removeAt(subChapterIndex)
            }
        }
        outlineLiveData.value = outline
    }

    /** 为章节添加子节点 */
    fun addSubChapter(chapterIndex: Int, subChapterIndex: Int) {
        // Only top-level chapters (negative subChapterIndex) get children; the new blank child
        // goes first, at index 0.
        if (subChapterIndex >= 0) return
        val outline = outlineLiveData.value ?: return
        val chapters = outline.chapters ?: return
        val sub = chapters.getOrNull(chapterIndex) ?: return
        if (sub.chapterContents == null) {
            sub.chapterContents = mutableListOf(ElvoLiaOutlineChapter())
        } else {
            sub.chapterContents?.add(0, ElvoLiaOutlineChapter())
        }
        outlineLiveData.value = outline
    }

    /** 进度状态码 */
    private val progressLiveData = MutableLiveData<Pair<Int, Float>>()

    val progress: LiveData<Pair<Int, Float>>
        get() = progressLiveData

    // 文档来源类型
    var documentType: Int = 1
        private set

    fun setOutlineParams(params: ElvoLiaOutlineParams, docType: Int) {
        this.outlineParams = params
        documentType = docType
        // A non-empty id that is found replaces the freshly created document; otherwise the
        // created one is kept.
        params.documentId?.let { id ->
            if (id.isNotEmpty()) {
                val entity = DocumentHelper.queryById(id)
                if (entity != null) {
                    document = entity
                }
            }
        }
        // Writing the id back keeps the params and the document pointing at the same record.
        outlineParams.documentId = document.documentId
        // The outline is seeded from the params and may be null.
        outlineLiveData.value = params.outlines
    }

    /** 开始大纲生成 */
    fun startGeneration() {
        stateLiveData.value = Pair(0, null)
        val path = outlineParams.filePath
        // Without a file path, the outline is built from the subjects alone.
        if (path.isNullOrEmpty()) {
            requestOutline(outlineParams.subjects, null, null)
        } else {
            val file = File(path)
            ExamFileUploadHelper(file) { innerPath -> onTextExtracted(file, innerPath) }.requestToken()
        }
    }

    /** 设置模板 */
    fun setTemplate(template: ElvoLiaModelTemplate) {
        // The template id is what hasInputText later checks.
        outlineParams.modelIds = template.templateId
    }

    /** 开始ppt生成 */
    fun startPptGeneration(): Boolean {
        // A non-null generator means a run is already in progress, so a second start returns
        // false.
        if (generator != null) return false
        val doc = document
        // The outline is serialized with Gson only when present; otherwise the document's earlier
        // outlineText is kept.
        if (outlineParams.outlines != null) {
            doc.outlineText = JsonSerializer.getGson().toJson(outlineParams.outlines)
        }
        doc.documentName = outlineParams.outlines?.title
        doc.processTag = ".pptx"
        doc.resetProgress()
        doc.qrCode = outlineParams.subjects
        doc.language = outlineParams.language
        doc.author = outlineParams.reporter
        doc.fileCount = documentType
        generator = GenerateHelper(outlineParams, doc)
        generator?.setProgressCallback(object : GenerateHelper.ProgressCallback {
            override fun onPptGenerateStatAction(status: Int, percent: Float, message: String?) {
                // 状态 2、3 时生成结束，2 为完成
                if (status == 2 || status == 3) {
                    generator = null
                }
                // Only status 2 marks the document done, saves it and records one use for the
                // documentType.
                if (status == 2) {
                    document.markDone()
                    DocumentHelper.insert2(document)
                    ElvoLiaUsageManager.recordUsage(documentType, 1)
                }
                // Every status, including the finishing ones, is published with its percent.
                progressLiveData.setValue(Pair(status, percent))
            }
        })
        // The result is whatever startUpload returns, with null treated as false.
        return generator?.startUpload() == true
    }

    override fun onCleared() {
        // Cancelling here stops progress callbacks from updating a ViewModel that is being
        // discarded.
        generator?.markCancelled()
        generator = null
    }

    fun saveOutlineToParams() {
        // startPptGeneration reads outlineParams.outlines, so edits made through the LiveData must
        // be copied here first.
        outlineParams.outlines = outlineLiveData.value
    }

    fun hasInputText(): Boolean {
        // This is true once a template id has been set through setTemplate or the params.
        return !outlineParams.modelIds.isNullOrEmpty()
    }
}
