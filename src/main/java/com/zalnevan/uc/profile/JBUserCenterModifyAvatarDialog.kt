/*
 * Shows a bottom-anchored, screen-wide sheet with camera, album and cancel buttons for choosing
 * where a new avatar comes from. The host sets a ModifyAvatarListener before showing it. Camera
 * and album clicks forward to that listener and then dismiss the dialog, while cancel only
 * dismisses it.
 */
package com.zalnevan.uc.profile

import databinding.JbuserModifyAvatarDialogBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.UIUtils

/**
 * 个人页面，修改头像对话框
 *
 */
internal class JBUserCenterModifyAvatarDialog: KiiBaseDialog<JbuserModifyAvatarDialogBinding>() {

    /**
     * Implemented by the host to start the chosen image source; the dialog dismisses itself right
     * after calling either method.
     */
    interface ModifyAvatarListener {
        fun onCameraSelected()

        fun onAlbumSelected()
    }

    /**
     * With no listener set, the camera and album buttons only close the dialog.
     */
    private var modifyAvatarListener: ModifyAvatarListener? = null

    fun setModifyAvatarListener(listener: ModifyAvatarListener?) {
        this .modifyAvatarListener = listener
    }

    /**
     * Uses the full screen width so the sheet spans edge to edge at the bottom.
     */
    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.jbuser_JBPickerAnim
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelButton.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.cameraButton.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The listener runs before dismissal, so the host starts the camera while this
                // dialog is still showing.
                modifyAvatarListener?.onCameraSelected()
                dismissAllowingStateLoss()
            }
        })
        binding.albumButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                modifyAvatarListener?.onAlbumSelected()
                dismissAllowingStateLoss()
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): JbuserModifyAvatarDialogBinding {
        return JbuserModifyAvatarDialogBinding.inflate(inflater, container, attachToRoot)
    }

}
