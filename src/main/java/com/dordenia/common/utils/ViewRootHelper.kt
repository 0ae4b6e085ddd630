/*
 * Detaches a view from its parent so it can be added to a new one, since adding a view that still
 * has a parent throws IllegalStateException; null or parentless views are left alone.
 */
package com.dordenia.common.utils

import android.view.View
import android.view.ViewGroup

object ViewRootHelper {

    /**
     * A cached fragment root is handed out again: detach it from its old parent first.
     */
    @JvmStatic
    fun onRootReused(root: View?) {
        (root?.parent as? ViewGroup)?.removeView(root)
    }
}
