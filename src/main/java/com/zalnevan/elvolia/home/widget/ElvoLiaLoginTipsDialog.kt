/*
 * Dialog asking whether to log back into the last used member account, showing that account's
 * avatar and name. The name and icon are read from LoginSession once, when the dialog object is
 * created. onInitializeView wires the two buttons and fills the views, and the caller learns the
 * choice through the callback given to setOnDialogCallback.
 */
package com.zalnevan.elvolia.home.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.SpanBuilder
import app.binding.LoginTipsDialogBinding
import com.dordenia.common.utils.DimensionUtils
import app.home.helper.LoginSession
import app.image.loadImage
import kotlin.math.min
import com.dordenia.common.utils.ResourceUtils

class ElvoLiaLoginTipsDialog : KiiBaseDialog<LoginTipsDialogBinding>() {
    private var mCallback: ElvoLiaUsualImageDialog.OnDialogCallback? = null
    /**
     * Captured at construction, so a session change after the dialog object exists is not shown.
     */
    private var mLastLoginUser: String? = LoginSession.getUserName()
    private var mLastLoginIcon: String? = LoginSession.getUserIcon()

    @SuppressLint("SetTextI18n")
    private fun refreshLoginTipsView() {
        binding.loginTipsUserIcon.loadImage(mLastLoginIcon, R.mipmap.elvolia_user_login_avatar)
        binding.userName.text = mLastLoginUser

        val colorAccent = ResourceUtils.getColor(R.color.project_color)
        // The account name sits between two fixed pieces of text and is drawn in the project
        // accent color.
        val contentText = SpanBuilder().apply {
            appendText("是否登录上次登录的会员账号“")
            appendColor(mLastLoginUser, colorAccent)
            appendText("”？登录后才可使用会员功能。")
        }
        binding.contentView.text = contentText.getBuilder()
    }

    /*** ========================================= public =========================================*/

    override fun getDialogWidth(): Int {
        // Caps the width at 270 dp; when the base width is smaller than that, the base width is
        // kept.
        return min(DimensionUtils.dpToPx(270).toInt(), super.getDialogWidth())
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Both buttons dismiss first and then notify the callback; with no callback set they only
        // close the dialog.
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mCallback?.onCancel()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mCallback?.onConfirm()
            }
        })
        refreshLoginTipsView()
    }

    fun setOnDialogCallback(callback: ElvoLiaUsualImageDialog.OnDialogCallback?) {
        mCallback = callback
    }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): LoginTipsDialogBinding {
        return LoginTipsDialogBinding.inflate(inflater, parent, attachToParent)
    }
}
