/*
 * Reports whether the device's active network is connected, through the application context; the
 * three public methods give the same answer.
 */
package com.dordenia.common.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity checks.
 */
object NetworkUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context?): Boolean {
        val manager = context?.applicationContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No context, no connectivity service or no active network all give false.
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isConnected(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)
}
