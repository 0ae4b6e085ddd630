/*
 * Serializable holder for a nullable reporter and a language value, with Gson keys matching the
 * property names; language starts as "cn".
 */
package com.zalnevan.elvolia.home.module.main.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ElvoLiaCreateSettingEntity : Serializable {

    @SerializedName("reporter")
    var reporter: String? = null

    // 语言
    @SerializedName("language")
    var language: String = "cn"

}
