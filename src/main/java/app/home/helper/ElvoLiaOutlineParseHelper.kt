/*
 * Turns a plain-text outline into an ElvoLiaOutlineData holding a title and two levels of
 * chapters, read either from numbered lines or from Markdown headings. parseOutline picks the
 * parser by the markdown flag. Both parsers drop blank lines and take the first remaining line as
 * the title. Each second-level line is attached to the latest first-level chapter. Both return
 * null when the title or the first-level chapter list is empty.
 */
package app.home.helper

import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineChapter
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData

object ElvoLiaOutlineParseHelper {

    fun parseOutline(outlineStr: String, markdown: Boolean = false): ElvoLiaOutlineData? {
        return if (markdown) {
            parseMarkdownOutline(outlineStr)
        } else {
            parseNumberedOutline(outlineStr)
        }
    }

    fun parseNumberedOutline(outline: String): ElvoLiaOutlineData? {
        // Splitting only on "\n" leaves a "\r" at the end of Windows-style lines, and the later
        // trim() calls remove it.
        val lines = outline.split("\n").filter{it.isNotBlank()}
        if (lines.isEmpty()) {
            return null
        }

        val outlineData = ElvoLiaOutlineData()
        outlineData.chapters = ArrayList()

        // 处理第一行标题
        outlineData.title = lines[0].trim()

        // 正则表达式匹配一级目录和二级目录
        val firstLevelRegex = Regex("^(\\d+)\\.(?!\\d)(.+)$")
        // For example, "1. Intro" matches the first-level pattern with title "Intro". "1.2 Goals"
        // fails it because a digit follows the dot, then matches here with group 1 "1.2" and title
        // "Goals". "1.2.3 X" matches neither pattern and is skipped, as is any other text line.
        val secondLevelRegex = Regex("^(\\d+\\.\\d+)(?!\\.)(.+)$")

        var currentFirstLevel: ElvoLiaOutlineChapter? = null

        for (i in 1 until lines.size) {
            val line = lines[i].trim()

            if (firstLevelRegex.containsMatchIn(line)) {
                // 匹配一级目录
                val match = firstLevelRegex.find(line)
                if (match != null && match.groupValues.size >= 3) {
                    val chapter = ElvoLiaOutlineChapter().apply {
                        chapterTitle = match.groupValues[2].trim()
                        chapterContents = ArrayList()
                    }
                    currentFirstLevel = chapter
                    outlineData.chapters?.add(chapter)
                }
            } else if (secondLevelRegex.containsMatchIn(line)) {
                // 匹配二级目录
                val match = secondLevelRegex.find(line)
                if (match != null && match.groupValues.size >= 3) {
                    val chapter = ElvoLiaOutlineChapter().apply {
                        chapterTitle = match.groupValues[2].trim()
                        chapterContents = ArrayList()
                    }
                    // Until the first first-level line appears, currentFirstLevel is null, so
                    // earlier second-level lines are dropped.
                    currentFirstLevel?.chapterContents?.add(chapter)
                }
            }
        }

        // 验证解析结果
        if (outlineData.title.isNullOrEmpty() || outlineData.chapters.isNullOrEmpty()) {
            return null
        }

        return outlineData
    }

    fun parseMarkdownOutline(outlineStr: String): ElvoLiaOutlineData? {
        val lines = outlineStr.split("\n").filter{ it.isNotBlank() }
        if (lines.isEmpty()) {
            return null
        }

        val outlineData = ElvoLiaOutlineData()
        outlineData.chapters = ArrayList()

        // 处理第一行标题
        val titleRegex = Regex("^(?<!#)#(?!#)\\s*")
        // This strips only a single leading "#" and the spaces after it. A first line such as "##
        // Title" does not match, because of the lookahead, and keeps its hashes. A plain first
        // line is kept unchanged.
        outlineData.title = titleRegex.replace(lines[0], "").trim()

        // 正则表达式匹配一级和二级目录
        val firstLevelRegex = Regex("^(?<!#)##(?!#)\\s*.+\$")
        val firstLevelReplaceRegex = Regex("^(?<!#)##(?!#)\\s*")
        // The lookbehinds sit at ^ and always pass; the lookaheads set the level. For example, "##
        // Part" is first level with title "Part", and "### Item" is second level with title
        // "Item". "#### x" matches neither, and a bare "##" fails because .+ needs text after it.
        val secondLevelRegex = Regex("^(?<!#)###(?!#)\\s*.+$")
        val secondLevelReplaceRegex = Regex("^(?<!#)###(?!#)\\s*")

        var currentFirstLevel: ElvoLiaOutlineChapter? = null

        for (i in 1 until lines.size) {
            val line = lines[i].trim()

            if (firstLevelRegex.containsMatchIn(line)) {
                // 匹配一级目录
                val chapter = ElvoLiaOutlineChapter().apply {
                    chapterTitle = firstLevelReplaceRegex.replace(line, "").trim()
                    chapterContents = ArrayList()
                }
                currentFirstLevel = chapter
                // The !! cannot fail here, since chapters was set to a new list above.
                outlineData.chapters!!.add(chapter)
            } else if (secondLevelRegex.containsMatchIn(line)) {
                // 匹配二级目录
                val chapter = ElvoLiaOutlineChapter().apply {
                    chapterTitle = secondLevelReplaceRegex.replace(line, "").trim()
                    chapterContents = ArrayList()
                }
                currentFirstLevel?.chapterContents?.add(chapter)
            }
        }

        // 验证解析结果
        if (outlineData.title.isNullOrEmpty() || outlineData.chapters.isNullOrEmpty()) {
            return null
        }

        return outlineData
    }

}
