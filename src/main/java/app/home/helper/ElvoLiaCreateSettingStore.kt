/*
 * Keeps a single create-setting entity in memory, loads it once from SPManager as JSON when the
 * object is first used, and writes it back as JSON each time the setting property is assigned.
 */
package app.home.helper

import json.JsonSerializer
import com.zalnevan.elvolia.home.module.main.objects.ElvoLiaCreateSettingEntity
import storage.SPManager

object ElvoLiaCreateSettingStore {

    const val SETTING_KEY = "sp_create_setting_key"

    private var currentSetting: ElvoLiaCreateSettingEntity = ElvoLiaCreateSettingEntity()

    /**
     * A missing or empty stored string, or any failure while reading or parsing it, leaves the
     * default entity in place.
     */
    init {
        try {
            val json = SPManager.getString(SETTING_KEY)
            if (!json.isNullOrEmpty()) {
                currentSetting = JsonSerializer.gson().fromJson(json, ElvoLiaCreateSettingEntity::class.java)
            }
        } catch (t: Throwable) {
            // keep the default setting
        }
    }

    var setting : ElvoLiaCreateSettingEntity
        get() = currentSetting
        set(value) {
            currentSetting = value
            saveSetting()
        }

    /**
     * The getter returns the stored instance itself, so after changing its fields directly, call
     * this to persist them.
     */
    fun saveSetting() {
        try {
            val json = JsonSerializer.gson().toJson(setting)
            if (json.isNullOrEmpty()) {
                return
            }
            SPManager.putString(SETTING_KEY, json)
        } catch (t: Throwable) {
            // saving is best effort
        }
    }
}
