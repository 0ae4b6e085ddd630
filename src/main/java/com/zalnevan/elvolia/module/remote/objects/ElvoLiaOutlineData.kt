/*
 * Models a whole outline with a title, subtitle and chapters. It is read by Gson, and toJson
 * rebuilds a JSONObject by passing each chapter to ElvoLiaOutlineChapter.toJson.
 */
package com.zalnevan.elvolia.module.remote.objects

import com.dordenia.common.utils.JsonUtils
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ElvoLiaOutlineData : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("sub_title")
    var subTitle: String? = null

    @SerializedName("chapters")
    var chapters: MutableList<ElvoLiaOutlineChapter>? = null

    /**
     * The keys written here match the field names in the SerializedName annotations above.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        JsonUtils.putObject(json, "title", title)
        JsonUtils.putObject(json, "sub_title", subTitle)

        // When chapters is null or empty, the chapters key is left out rather than written as an
        // empty array. The title keys are put in either case.
        if (!chapters.isNullOrEmpty()) {
            val array = JSONArray()
            // The lambda parameter shadows the property, so the loop works on the non-null list.
            chapters?.let { chapters ->
                for (chapter in chapters) {
                    val chapterJson = chapter.toJson()
                    JsonUtils.addToArray(array, chapterJson)
                }
            }
            JsonUtils.putObject(json, "chapters", array)
        }
        return json
    }
}
