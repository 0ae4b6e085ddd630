package com.zalnevan.elvolia.home.module.main.objects

import com.google.gson.annotations.SerializedName as f_2

import java.io.Serializable

class ElvoLiaCreateSettingEntity : Serializable {

    /**
     * Stays null until the settings dialog is confirmed, which then stores the edit box text,
     * possibly empty.
     */
    @f_2("reporter")
    var reporter: String? = null

    // 语言
    @f_2("language")
    var language: String = "cn"

}
