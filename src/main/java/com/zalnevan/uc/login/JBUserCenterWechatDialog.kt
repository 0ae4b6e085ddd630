/*
 * Shows a dialog-style WeChat login that, once the protocol box is ticked, asks WechatLoginHelper
 * to start with the caller's extra bundle. Results from the helper pass through an internal
 * callback. That callback forwards each code and user data to the callback given to
 * setLoginCallback, and dismisses the dialog only when the code is 0. The fields set by
 * setExtraBundle and setLoginCallback are read only at tap or result time, so either setter
 * affects only taps and results that come after it.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.agreement.ProtocolLinkSpan
import databinding.JbuserWechatBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.dordenia.common.utils.DimensionUtils
import user.center.UserCenterManager
import com.dordenia.common.utils.ResourceUtils

class JBUserCenterWechatDialog : KiiBaseDialog<JbuserWechatBinding>() {

    private val mWechatLoginHelper: WechatLoginHelper = WechatLoginHelper()

    /**
     * Reads mLoginCallback when each result arrives, so a callback set after construction still
     * receives it. A null callback drops the result, and any nonzero code leaves the dialog open.
     */
    private val mWechatLoginCallback = object : WechatLoginCallback {
        override fun onLoginResult(code: Int, userData: String?) {
            mLoginCallback?.onLoginResult(code, userData)
            if (code == 0) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Registers the forwarding callback once, at construction, before any view exists.
     */
    init {
        mWechatLoginHelper.setCallback(mWechatLoginCallback)
    }

    private var mExtraBundle: Bundle? = null
    private var mLoginCallback: WechatLoginCallback? = null

    /**
     * Width is the screen width minus 70dp of margin; for example, a 1080px screen at 3x density
     * gives 1080 - 210 = 870px.
     */
    override fun getDialogWidth(): Int = UIUtils.getScreenWidth() - DimensionUtils.dpToPx(70).toInt()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): JbuserWechatBinding {
        return JbuserWechatBinding.inflate(inflater, container, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Closing reports code 2 to the caller before dismissing, so the caller learns the
                // dialog went away without a result.
                mLoginCallback?.onLoginResult(2)
                dismissAllowingStateLoss()
            }
        })

        binding.avatarView.setImageDrawable(UserCenterManager.getDefaultAvatarDrawable())

        binding.loginButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                startWechatLoginAction()
            }
        })

        binding.protocolTextView.text = getProtocolContent(ResourceUtils.getString(R.string.jbuser_login_protocol_read_agree))
        // Link movement lets taps on the two ProtocolLinkSpan ranges reach the spans instead of
        // only the text view.
        binding.protocolTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.protocolLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val checked = binding.protocolCheckBox.isChecked
                binding.protocolCheckBox.setChecked(!checked)
            }
        })
    }

    fun setExtraBundle(mExtraBundle: Bundle?) {
        this.mExtraBundle = mExtraBundle
    }

    fun setLoginCallback(mLoginCallback: WechatLoginCallback?) {
        this.mLoginCallback = mLoginCallback
    }

    /**
     * 开始微信登录动作
     */
    private fun startWechatLoginAction() {
        // Unlike the activity's dialog prompt, an unchecked box only shows a hint toast, so the
        // user must tick the box and tap again.
        if (!binding.protocolCheckBox.isChecked) {
            ToastUtils.showCenterToast(ResourceUtils.getString(R.string.jbuser_login_agree_protocol_tips))
        } else {
            mWechatLoginHelper.startListening(mExtraBundle)
        }
    }

    /**
     * Builds the same layout as the activity's protocol text: span 0 covers the protocol name and
     * span 1 the privacy name. Each start is taken after the preceding text is appended, and the
     * joining text and final period stay outside both spans.
     */
    private fun getProtocolContent(prefix: String? = null): Spannable {
        return SpannableStringBuilder().apply {
            append(prefix ?: ResourceUtils.getString(R.string.jbuser_login_protocol_prefix))

            var start = length
            append(getProtocolName())
            var end = length
            setSpan(ProtocolLinkSpan(0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            append(ResourceUtils.getString(R.string.jbuser_login_protocol_and))
            start = length
            append(ResourceUtils.getString(R.string.jbuser_login_privacy_name))
            end = length
            setSpan(ProtocolLinkSpan(1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(".")
        }
    }

    private fun getProtocolName(): String {
        return ResourceUtils.getString(R.string.jbuser_login_protocol_name)
    }

}
