/*
 * Holds one slot's ad waterfall, mapped from JSON by the snake_case names. Because every
 * constructor parameter has a default, Kotlin also emits a no-argument constructor, so fields
 * absent from the JSON keep these defaults: enabled, no providers, 4200 ms timeouts and a show
 * interval of 0.
 */
package com.zalnevan.elvolia.advertise.config.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Waterfall of one ad slot (kaiping, kaiping_2, interaction_new, reward): up to three provider
 * keys ("csj", "nul") tried in order, each with its own load timeout in ms, and a minimum
 * interval between two shows of the slot.
 */
class AdvertisePolicy(
    @SerializedName("primary_provider")
    var primaryProvider: String? = null,
    @SerializedName("secondary_provider")
    var secondaryProvider: String? = null,
    @SerializedName("tertiary_provider")
    var tertiaryProvider: String? = null,
    @SerializedName("primary_timeout")
    var primaryTimeout: Long = DEFAULT_TIMEOUT,
    @SerializedName("secondary_timeout")
    var secondaryTimeout: Long = DEFAULT_TIMEOUT,
    @SerializedName("tertiary_timeout")
    var tertiaryTimeout: Long = DEFAULT_TIMEOUT,
    @SerializedName("enabled")
    var isEnabled: Boolean = true,
    @SerializedName("show_interval")
    var showInterval: Long = 0L
) : Serializable {

    companion object {
        /**
         * 4.2 seconds per provider unless the JSON says otherwise.
         */
        const val DEFAULT_TIMEOUT = 4200L
    }
}
