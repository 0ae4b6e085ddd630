/*
 * Turns an outline of chapters and sub-chapters into numbered lines and appends them one at a time
 * to a growing SpannableStringBuilder on its own thread. dispatch builds the items, starts the
 * thread and enqueues them. run takes each item in order and spaces them out. A closing END_MARKER
 * item triggers onFinished. Listener callbacks run on this dispatcher thread. cancel sets a
 * volatile flag and interrupts so that run returns.
 */
package ppt.outline

import android.os.Process
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData
import java.util.concurrent.LinkedBlockingQueue

/**
 * 大纲分发器，接收AiPptOutlineData并转换为适合显示的文本格式。
 * 通过内部分发器线程将文本分次显示，通过监听器回调更新界面。
 */
class ElvoLiaOutlineDispatcher : Thread() {

    companion object {
        const val END_MARKER = "#END#"
    }

    /**
     * 大纲更新监听器
     */
    interface OutlineListener {
        /** 当大纲文本更新时回调 */
        fun onTextUpdated(text: SpannableStringBuilder)

        /** 当所有大纲项分发完成时回调 */
        fun onFinished(fullText: SpannableStringBuilder)
    }

    private data class OutlineItem(val text: String, val fontSize: Int)

    private val queue = LinkedBlockingQueue<OutlineItem>()
    private val text = SpannableStringBuilder()
    private var listener: OutlineListener? = null
    private var lastSendTime = 0L

    @Volatile
    private var cancelled = false

    fun setListener(listener: OutlineListener?) {
        this.listener = listener
    }

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT)
        while (true) {
            try {
                val item = queue.take()
                val interval = System.currentTimeMillis() - lastSendTime
                // If the previous item went out less than 100 ms ago, the thread sleeps a full 100
                // ms rather than only the remainder. The first item sees lastSendTime 0, so it
                // goes out at once.
                if (interval < 100) {
                    try {
                        sleep(100)
                    } catch (e: InterruptedException) {
                        if (cancelled) throw e
                    }
                }
                lastSendTime = System.currentTimeMillis()
                appendItem(item)
            } catch (ignored: InterruptedException) {
                // An interrupt without cancel is swallowed and the loop continues. After cancel,
                // the interrupt flag is restored and run returns.
                if (cancelled) {
                    Thread.currentThread().interrupt()
                    return
                }
            }
        }
    }

    fun cancel() {
        cancelled = true
        interrupt()
    }

    fun isCancelled(): Boolean = cancelled

    /**
     * 将AiPptOutlineData转换为OutlineItem列表并放入队列。
     */
    fun dispatch(data: ElvoLiaOutlineData?) {
        if (data == null || data.chapters.isNullOrEmpty()) return
        buildItems(data)
        // start is called on every dispatch, and Thread.start throws IllegalThreadStateException
        // on a second call, so each instance takes one dispatch.
        start()
        for (item in mutableItems) {
            queue.put(item)
        }
    }

    private val mutableItems = mutableListOf<OutlineItem>()

    private fun buildItems(outlineData: ElvoLiaOutlineData) {
        mutableItems.clear()
        val chapters = outlineData.chapters
        chapters?.forEachIndexed { index, chapter ->
            val prefix = "${index + 1}"
            // A second chapter titled X with two contents gives 2、X at size 15, then 2.1、… and
            // 2.2、… at size 12.
            mutableItems.add(OutlineItem("$prefix、${chapter.chapterTitle}", 15))

            val children = chapter.chapterContents
            if (children != null) {
                children.forEachIndexed { subIndex, content ->
                    val subPrefix = "$prefix.${subIndex + 1}"
                    mutableItems.add(OutlineItem("$subPrefix、${content.chapterTitle}", 12))
                }
            }
        }
        mutableItems.add(OutlineItem(END_MARKER, 0))
    }

    private fun appendItem(item: OutlineItem) {
        if (item.text.isEmpty()) return
        if (item.text == END_MARKER) {
            listener?.onFinished(text)
            return
        }
        val start = text.length
        text.append(item.text)
        // The size is in dip because the second argument is true. The span covers only this line's
        // text, since the newline is appended afterwards.
        text.setSpan(
            AbsoluteSizeSpan(item.fontSize, true),
            start,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.append("\n")
        // The same builder object is passed every time, so the listener keeps seeing later appends
        // to it.
        listener?.onTextUpdated(text)
    }
}
