/*
 * Small activity helpers: a liveness check, and a start call that delegates to ApkInstaller.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.content.Context

object ActivityUtils {

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        // Null, finishing and destroyed all count as not alive.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun startActivity(context: Context?, clazz: Class<*>) {
        ApkInstaller.startActivity(context, clazz)
    }
}
