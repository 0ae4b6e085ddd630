/*
 * Serializable event naming the home tab to switch to, with optional extras.
 */
package com.zalnevan.elvolia.usual.rxevent

import java.io.Serializable

class ChangeToTabEvent(
    val change: com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabTypes,
    val extra: android.os.Bundle? = null
) : Serializable
