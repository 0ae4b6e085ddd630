/*
 * Shows a Google sign-in screen that makes the user accept the protocol and privacy terms, then
 * asks GoogleLoginHelper for a token using a fresh random nonce. A non-empty token goes to
 * SmsLoginViewModel together with the bundle saved in onParseArguments. The view model's
 * loginResult then shows a toast and, on success, closes the screen. Every exit path (close
 * button, back press or success) reports loginSuccess to LoginLauncher.finishLogin, and that value
 * is false unless a successful result arrived first.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.agreement.ProtocolLinkSpan
import databinding.JbuserOutseaBinding
import app.account3.GoogleLoginHelper
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.uc.R
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.RandomUtils
import com.dordenia.common.utils.ToastUtils
import user.center.UserCenterManager
import com.dordenia.common.utils.ResourceUtils

/**
 * 用户中心：Google 账号登录页面
 */
class JBUserCenterOutSeaActivity : KiiBaseActivity<JbuserOutseaBinding>() {

    private val viewModel by viewModels<SmsLoginViewModel>()
    /**
     * Built during field initialization with this activity as its argument, so one helper serves
     * every login attempt made from this screen.
     */
    private val loginHelper = GoogleLoginHelper(this@JBUserCenterOutSeaActivity)

    /**
     * Set only by a successful loginResult; it is the value passed to LoginLauncher.finishLogin on
     * any exit.
     */
    private var loginSuccess: Boolean = false
    /**
     * Holds the launch arguments so startLogin can forward them with the Google token; stays null
     * if none were given.
     */
    private var extraBundle: Bundle? = null

    override fun onExtraDestroy() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back press closes the screen through super and then reports the current outcome, so a
        // back press before any success reports false.
        LoginLauncher.finishLogin(loginSuccess)
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserOutseaBinding {
        return JbuserOutseaBinding.inflate(inflater)
    }

    override fun getTopInsetView(): View {
        return binding.jbuserOutseaStatusViewHolder
    }

    override fun shouldStatusBarLight(): Boolean {
        return true
    }

    override fun setupContentView() {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finishLogin()
            }
        })

        binding.loginButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                checkProtocolAndLogin()
            }
        })

        binding.avatarView.setImageDrawable(UserCenterManager.getDefaultAvatarDrawable())
        binding.protocolTextView.text = buildProtocolText(ResourceUtils.getString(R.string.jbuser_login_protocol_read_agree))
        // Without LinkMovementMethod the ProtocolLinkSpan ranges would not receive taps.
        binding.protocolTextView.movementMethod = LinkMovementMethod.getInstance()
        // Tapping anywhere on the protocol row toggles the checkbox, not only the box itself.
        binding.protocolLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val checked = binding.protocolCheckBox.isChecked
                binding.protocolCheckBox.setChecked(!checked)
            }
        })

        // The destructured loginSuccess shadows the field, so the success branch must use the
        // qualified this to record the result. A null or empty message falls back to the default
        // failure or success text.
        viewModel.loginResult.observe(this) { (loginSuccess, message) ->
            if (!loginSuccess) {
                ToastUtils.showShortToast(if (message.isNullOrEmpty()) ResourceUtils.getString(R.string.jbuser_login_login_failure_tips) else message)
            } else {
                ToastUtils.showCenterToast(if (message.isNullOrEmpty()) ResourceUtils.getString(R.string.jbuser_login_login_success_tips) else message)
                this@JBUserCenterOutSeaActivity.loginSuccess = true
                finishLogin()
            }
        }
    }

    override fun onParseArguments(bundle: Bundle?) {
        this.extraBundle = bundle
    }

    /**
     * With the box unchecked, login waits for the dialog's agree button, which also ticks the box
     * so a later tap skips the dialog.
     */
    private fun checkProtocolAndLogin() {
        if (!binding.protocolCheckBox.isChecked) {
            showProtocolDialog(View.OnClickListener {
                binding.protocolCheckBox.setChecked(true)
                startLogin()
            })
        } else {
            startLogin()
        }
    }

    /**
     * A null prefix falls back to the default prefix string. ProtocolLinkSpan(0) marks the protocol
     * name and ProtocolLinkSpan(1) the privacy name. Each start is read after the preceding text is
     * appended, so a span covers only its name. The joining text and the final "." stay outside
     * both spans.
     */
    private fun buildProtocolText(prefix: String? = null): Spannable {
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

    private fun showProtocolDialog(confirmListener: View.OnClickListener) {
        JBUserCommonDialog().apply {
            // Outside taps are set not to dismiss the dialog. The body calls buildProtocolText
            // with no prefix, so it uses the default prefix string rather than the read-and-agree
            // text shown on the page.
            setCancelOutside(false)
            setTitleString(getProtocolName())
            setContentString(buildProtocolText(), Gravity.START)
            setPositiveString(ResourceUtils.getString(R.string.jbuser_common_agree_string))
            setNegativeString(ResourceUtils.getString(R.string.jbuser_common_cancel_string))
            setPositiveClickListener(confirmListener)
        }.show(supportFragmentManager, "protocol_d")
    }

    private fun getProtocolName(): String {
        return ResourceUtils.getString(R.string.jbuser_login_protocol_name)
    }

    /**
     * Reports the outcome before finishing, so LoginLauncher is told even though the activity is
     * going away.
     */
    private fun finishLogin() {
        LoginLauncher.finishLogin(loginSuccess)
        finish()
    }

    private fun startLogin() {
        // A new 16-character random nonce is made for each attempt and handed to the token
        // request. A null or empty token shows the generic failure toast and never reaches the
        // view model.
        val nonce = RandomUtils.randomString(16)
        loginHelper.requestGoogleToken(nonce, object : GoogleLoginHelper.TokenCallback {
            override fun onTokenReceived(token: String?) {
                if (null == token || token.isEmpty()) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jbuser_login_login_failure_tips))
                } else {
                    viewModel.loginWithGoogleCode(token, extraBundle)
                }
            }
        })
    }

}
