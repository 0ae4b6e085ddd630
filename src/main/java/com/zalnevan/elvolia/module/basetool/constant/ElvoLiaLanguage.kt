/*
 * Two language choices, each pairing a stored code with the label shown to the user.
 */
package com.zalnevan.elvolia.module.basetool.constant

/**
 * Language of the outline and the PPT. [value] is what the settings store and the outline
 * params carry ("cn" is the stored default); [displayName] is the spinner text.
 */
enum class ElvoLiaLanguage(val value: String, val displayName: String) {
    CHINESE("cn", "中文"),
    ENGLISH("en", "English")
}
