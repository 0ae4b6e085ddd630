/*
 * Runs a phone-number login screen with SMS-code login plus WeChat and one-key alternatives.
 * Tapping the SMS button checks the phone number and opens JBVerifyActivity for a result. On
 * success its random string and ticket go to viewModel.requestSmsCode, and a non-empty smsCodeId
 * then starts a 60-second countdown that keeps the button disabled. Results from the SMS submit
 * and, through verifyListener, from both helpers all arrive at the loginResult observer, which
 * shows a toast and exits on success. The arguments bundle is passed to every login call, and
 * loginSucceeded is reported to LoginLauncher whenever the screen is left.
 */
package com.zalnevan.uc.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import databinding.ActivityJbuserLoginBinding
import login.ui.OneKeyDefaultUiConfig
import com.dordenia.common.utils.ResourceUtils
import app.agreement.ProtocolLinkSpan
import app.account3.PhoneNumberUtils

class JBUserCenterLoginActivity : KiiBaseActivity<ActivityJbuserLoginBinding>() {

    /**
     * Stops everything the screen started: the SMS countdown, the WeChat flow and the one-key
     * helper's state.
     */
    override fun onExtraDestroy() {
        smsCountDownTimer.cancel()

        loginPresenter.stopWechatLogin()

        onekeyLoginHelper.resetLoginState()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Back navigation reports the same flag as exitLogin, so LoginLauncher learns the outcome
        // however the screen is closed.
        LoginLauncher.finishLogin(loginSucceeded)
    }

    override fun shouldStatusBarLight(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityJbuserLoginBinding {
        return ActivityJbuserLoginBinding.inflate(inflater)
    }

    override fun onParseArguments(args: Bundle?) {
        // The bundle is kept as given and forwarded to the WeChat, one-key and SMS verification
        // calls.
        this.savedState = args
    }

    override fun getTopInsetView(): View {
        return binding.jbuserLoginStatusViewHolder
    }

    override fun setupContentView() {
        binding.jbuserLoginCloseButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                exitLogin()
            }
        })

        binding.jbuserLoginPhoneEdit.requestFocus()
        // The SMS button starts enabled with its default label; it is disabled only after a code
        // id arrives.
        setSmsButtonEnabled(true)
        binding.jbuserLoginSmscodeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                launchVerifyIfPhoneValid()
            }
        })

        // The on-screen text uses the read-and-agree prefix, while the dialog's copy falls back to
        // the default prefix.
        binding.jbuserLoginProtocolText.text =
            buildProtocolText(ResourceUtils.getString(R.string.jbuser_login_protocol_read_agree))
        // Clickable spans in a TextView only receive taps when LinkMovementMethod is set.
        binding.jbuserLoginProtocolText.movementMethod = LinkMovementMethod.getInstance()
        binding.jbuserLoginProtocolContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                binding.jbuserLoginProtocolCheckbox.isChecked = !binding.jbuserLoginProtocolCheckbox.isChecked
            }
        })

        binding.jbuserLoginSubmitButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                submitSmsLogin()
            }
        })

        binding.jbuserLoginWechatView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // An unchecked box routes through the dialog, whose positive button starts WeChat
                // login. Agreeing does not tick the checkbox, so the next tap shows the dialog
                // again.
                if (binding.jbuserLoginProtocolCheckbox.isChecked) {
                    loginPresenter.startListening(savedState)
                } else {
                    showProtocolDialog {
                        loginPresenter.startListening(savedState)
                    }
                }
            }
        })

        binding.jbuserLoginOnekeyView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val statusCode = onekeyLoginHelper.startOneKeyLogin(
                    this@JBUserCenterLoginActivity, savedState, OneKeyDefaultUiConfig()
                )
                // The helper returns a Boolean; false only shows a toast, and the actual result
                // comes back later through verifyListener.
                if (!statusCode) {
                    ToastUtils.showShortToast(
                        ResourceUtils.getString(R.string.jbuser_login_onekey_error_tips)
                    )
                }
            }
        })

        // A null or empty id counts as a failed send: only the error toast is shown, and the
        // button stays enabled so the user can retry.
        viewModel.smsCodeId.observe(this) { smsCodeId ->
            if (!smsCodeId.isNullOrEmpty()) {
                ToastUtils.showShortToast(
                    ResourceUtils.getString(R.string.jbuser_login_smscode_send_tips)
                )
                restartSmsCountdown()
                setSmsButtonEnabled(false)
            } else {
                ToastUtils.showShortToast(
                    ResourceUtils.getString(R.string.jbuser_login_smscode_error_tips)
                )
            }
        }
        // The pair holds a success flag and an optional message, and an empty message falls back
        // to a default string. loginSucceeded is set before exitLogin so LoginLauncher receives
        // true.
        viewModel.loginResult.observe(this) { result ->
            val succeeded: Boolean = result.first
            val tips = result.second
            if (!succeeded) {
                ToastUtils.showShortToast(
                    if (tips.isNullOrEmpty()) {
                        ResourceUtils.getString(R.string.jbuser_login_login_failure_tips)
                    } else {
                        tips
                    }
                )
            } else {
                ToastUtils.showSuccessToast(
                    if (tips.isNullOrEmpty()) {
                        ResourceUtils.getString(R.string.jbuser_login_login_success_tips)
                    } else {
                        tips
                    }
                )
                loginSucceeded = true
                exitLogin()
            }
        }
    }

    private fun submitSmsLogin() {
        val phoneNumber = binding.jbuserLoginPhoneEdit.text?.toString()
        if (phoneNumber.isNullOrEmpty()
            || !PhoneNumberUtils.isPhoneNumber(phoneNumber)
        ) {
            ToastUtils.showShortToast(
                ResourceUtils.getString(R.string.jbuser_login_input_right_pnumber_tips)
            )
            return
        }

        // The id is the latest value from a code request. If the user types a code without
        // requesting one, it is null and the toast below is shown.
        val smsCodeId = viewModel.smsCodeId.value
        val smsCode = binding.jbuserLoginSmscodeEdit.text?.toString()
        if (smsCode.isNullOrEmpty() || smsCodeId.isNullOrEmpty()) {
            ToastUtils.showShortToast(
                ResourceUtils.getString(R.string.jbuser_login_input_right_smscode_tips)
            )
            return
        }

        // The id and code are captured now, so edits made while the dialog is open are not used.
        // The phone number is validated but not passed on.
        if (binding.jbuserLoginProtocolCheckbox.isChecked) {
            viewModel.verifySmsCode(smsCodeId = smsCodeId, inputSmsCode = smsCode, savedState)
        } else {
            showProtocolDialog {
                viewModel.verifySmsCode(smsCodeId = smsCodeId, inputSmsCode = smsCode, savedState)
            }
        }
    }

    private fun submitVerifiedLogin(randStr: String?, ticket: String?) {
        val phoneNumber = binding.jbuserLoginPhoneEdit.text?.toString()
        // The cancel path passes nulls on purpose, so a dismissed verification shows the same
        // error toast as missing extras. The phone text is not re-checked with PhoneNumberUtils
        // here.
        if (phoneNumber.isNullOrEmpty() || randStr.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showShortToast(
                ResourceUtils.getString(R.string.jbuser_login_smscode_error_tips)
            )
            return
        }

        viewModel.requestSmsCode(phoneNumber = phoneNumber, random = randStr, ticket = ticket)
    }

    private fun restartSmsCountdown() {
        // Cancelling first means a repeated send restarts the full 60 seconds instead of leaving a
        // running timer.
        smsCountDownTimer.cancel()
        smsCountDownTimer.start()
    }

    private fun buildProtocolText(prefix: String? = null): Spannable {
        return SpannableStringBuilder().apply {
            val _prefix = prefix ?: ResourceUtils.getString(R.string.jbuser_login_protocol_prefix)
            append(_prefix)

            var start: Int
            var end: Int

            // Each span range is measured from the builder length before and after its append. For
            // example, with a 5-character prefix and a 4-character name the span covers indices 5
            // to 9.
            start = length
            append(protocolName)
            end = length
            // EXCLUSIVE_EXCLUSIVE keeps text appended right after the name from joining the span.
            setSpan(
                ProtocolLinkSpan(0),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            append(ResourceUtils.getString(R.string.jbuser_login_protocol_and))

            start = length
            append(ResourceUtils.getString(R.string.jbuser_login_privacy_name))
            end = length
            setSpan(ProtocolLinkSpan(1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            append(".")
        }
    }

    private fun launchVerifyActivity() {
        verifyLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    private fun launchVerifyIfPhoneValid() {
        val phoneNumber = binding.jbuserLoginPhoneEdit.text?.toString()
        if (phoneNumber.isNullOrEmpty() || !PhoneNumberUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showShortToast(
                ResourceUtils.getString(R.string.jbuser_login_input_right_pnumber_tips)
            )
            return
        }

        launchVerifyActivity()
    }

    /**
     * Only the positive button is given the action, and tapping outside cannot dismiss the dialog.
     */
    private fun showProtocolDialog(listener: View.OnClickListener) {
        val dialog = JBUserCommonDialog().apply {
            setCancelOutside(false)
            setTitleString(protocolName)
            this.setContentString(buildProtocolText(), Gravity.START)
            setPositiveString(ResourceUtils.getString(R.string.jbuser_common_agree_string))
            setNegativeString(ResourceUtils.getString(R.string.jbuser_common_cancel_string))
            setPositiveClickListener(listener)
        }
        dialog.show(supportFragmentManager, "protocol_d")
    }

    private fun setSmsButtonEnabled(enabled: Boolean) {
        binding.jbuserLoginSmscodeButton.isEnabled = enabled
        // Colour and background change in both states. The label is reset only on enabling,
        // because the countdown ticks overwrite it while the button is disabled.
        binding.jbuserLoginSmscodeButton.setTextColor(
            ResourceUtils.getColor(
                if (enabled) {
                    R.color.jbuser_common_white_color
                } else {
                    R.color.jbuser_thirdly_text_color
                }
            )
        )
        binding.jbuserLoginSmscodeButton.setBackgroundResource(
            if (enabled) {
                R.drawable.jbuser_smscode_button_bg_blue
            } else {
                R.drawable.jbuser_smscode_button_bg_grey
            }
        )
        if (enabled) {
            binding.jbuserLoginSmscodeButton.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    private fun exitLogin() {
        // The outcome is reported before finish so the launcher sees it even though the activity
        // is going away.
        LoginLauncher.finishLogin(loginSucceeded)
        finish()
    }

    /**
     * 60 seconds total in 1-second ticks. Integer division shows whole seconds, for example 59400
     * ms gives "59s". Both callbacks touch the views only when isAlive() returns true.
     */
    private val smsCountDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            if (isAlive()) {
                setSmsButtonEnabled(true)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            if (isAlive()) {
                binding.jbuserLoginSmscodeButton.text = "${millisUntilFinished / 1000}s"
            }
        }
    }

    private val protocolName: String
        get() = ResourceUtils.getString(R.string.jbuser_login_protocol_name)

    /**
     * The view model is created lazily and scoped to this activity, so its LiveData values outlive
     * configuration changes.
     */
    private val viewModel: SmsLoginViewModel by viewModels()

    private var loginSucceeded: Boolean = false
    private var savedState: Bundle? = null

    private val verifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                submitVerifiedLogin(
                    result.data?.getStringExtra("extra_random_str"),
                    result.data?.getStringExtra("extra_ticket_str")
                )
            } else {
                submitVerifiedLogin(null, null)
            }
        }

    /**
     * One callback is shared by both helpers and forwards results into the view model, so the same
     * loginResult observer handles every login path. Any type other than 0 or 2 becomes a failure.
     */
    private val verifyListener: LoginCallback = object : LoginCallback {
        override fun onLoginResult(loginType: Int, tips: String?) {
            // Type 2 is ignored; type 0 counts as a successful login.
            if (loginType == 2) {
                return
            }

            viewModel.setLoginResult(Pair(loginType == 0, tips))
        }
    }

    /**
     * verifyListener is declared above these helpers on purpose: Kotlin runs property initializers
     * in order, so a listener declared below would still be null when passed to setCallback.
     */
    private val loginPresenter = WechatLoginHelper().apply { setCallback(verifyListener) }

    private val onekeyLoginHelper = OneKeyLoginHelper().apply { setCallback(verifyListener) }

}
