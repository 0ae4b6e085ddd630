/*
 * Shows a screen-width dialog at the top of the window that lists permission tips in a
 * RecyclerView through TipsAdapter. JBPermissionHelper uses it as an overlay while the system
 * permission prompt is open. setPermissionTips must be called before the dialog is shown, because
 * the adapter is built from the stored list when the view is initialized.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfo
import app.permission.ui.PermissionListDialogBinding
import helper.TipsAdapter

internal class JBPermissionShowTips : KiiBaseDialog<PermissionListDialogBinding>() {

    private var permissionTips: List<JBPermissionTips>? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): PermissionListDialogBinding {
        return PermissionListDialogBinding.inflateWithParent(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
        // The adapter takes the list as it is at this moment, so a later setPermissionTips call
        // does not reach it.
        binding.recyclerView.adapter = TipsAdapter(permissionTips)
    }

    fun setPermissionTips(permissionTips: List<JBPermissionTips>?) {
        this.permissionTips = permissionTips
    }

    override fun getDialogStyle(): Int = R.style.PermissionTipsShow

    override fun getWindowAnimation(): Int = R.style.PermissionTipsAnim

    /**
     * Width is the full screen width, and together with top gravity the dialog spans the top edge.
     */
    override fun getDialogWidth(): Int = AppInfo.getScreenWidth()

    override fun getWindowGravity(): Int = Gravity.TOP

}
