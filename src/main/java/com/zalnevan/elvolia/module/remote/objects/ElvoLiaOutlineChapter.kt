/*
 * Models an outline chapter whose chapter_contents nest further chapters of the same type. It is
 * read by Gson and written back out as org.json by toJson.
 */
package com.zalnevan.elvolia.module.remote.objects

import com.dordenia.common.utils.JsonUtils
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ElvoLiaOutlineChapter : Serializable {
    @SerializedName("chapter_title")
    var chapterTitle: String? = null

    @SerializedName("chapter_contents")
    var chapterContents: MutableList<ElvoLiaOutlineChapter>? = null

    /**
     * Calls toJson on each sub-chapter, which recurses to any depth. The chapter_contents key is
     * written only when the list has items, so null and empty lists both leave it out.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        JsonUtils.putObject(json, "chapter_title", chapterTitle)
        if (!chapterContents.isNullOrEmpty()) {
            val array = JSONArray()
            chapterContents?.let { chapters ->
                for (chapter in chapters) {
                    val chapterJson = chapter.toJson()
                    JsonUtils.addToArray(array, chapterJson)
                }
            }
            JsonUtils.putObject(json, "chapter_contents", array)
        }
        return json
    }
}
