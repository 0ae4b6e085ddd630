/*
 * Collects an SMS verification code to confirm account revocation, in a dialog that passes both
 * resend requests and the entered code to a caller-supplied RevokeListener. Callers set the phone
 * number, listener and requested-SMS flag, and onInitializeView reads them to fill the tip text.
 * When the flag is set, it also starts the 60-second countdown that disables the resend button.
 * The timer's onFinish clears the flag and re-enables the button, and onDestroy cancels it.
 * Confirm closes the dialog only after a non-empty code was handed to the listener.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.UcRevokeDialogBinding
import com.dordenia.common.widget.DebouncedClickListener
import app.account3.PhoneNumberUtils
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ResourceUtils

class JBUserCenterRevokeDialog : KiiBaseDialog<UcRevokeDialogBinding>() {

    /**
     * Read once in onInitializeView for the masked tip and again on every resend click, so setting
     * it after the view is built leaves the tip text unchanged.
     */
    private var currentPhoneNumber: String? = null

    /**
     * True while a sent code's countdown is running; the timer's onFinish resets it to false.
     */
    private var currentRequestedSms = false

    private var revokeListener: RevokeListener? = null

    // 60 second resend countdown, ticking once per second
    private val smsCodeCountDownTimer = object : CountDownTimer(60000, 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Ticks can land after the view is gone, so the binding access is both guarded and
            // wrapped in runCatching, which drops any exception.
            runCatching {
                if (isDialogActive()) {
                    // Integer division truncates, e.g. 42,500 ms left shows "42s".
                    binding.smsCodeButton.text = "${millisUntilFinished / 1000}s"
                }
            }
        }

        override fun onFinish() {
            // Cleared before the guard so the flag resets even when the dialog is no longer
            // active.
            currentRequestedSms = false
            runCatching {
                if (isDialogActive()) {
                    setSmsCodeButtonEnable(true)
                }
            }
        }
    }

    fun setCurrentPhoneNumber(currentPhoneNumber: String?) {
        this.currentPhoneNumber = currentPhoneNumber
    }

    /**
     * On a live dialog this restarts the countdown at once; otherwise only the flag is stored and
     * onInitializeView starts the timer later.
     */
    fun setCurrentRequestedSms(currentRequestedSms: Boolean) {
        this.currentRequestedSms = currentRequestedSms
        if (isDialogActive()) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

    fun setRevokeListener(revokeListener: RevokeListener?) {
        this.revokeListener = revokeListener
    }

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.smsCodeEdit.requestFocus()
        binding.confirmButton.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                if (dealWithRevokeConfirmAction()) {
                    // An empty field returns false, so the dialog stays open with a toast instead.
                    dismissAllowingStateLoss()
                }
            }
        })
        binding.cancelButton.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.smsCodeButton.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                // Only forwards the request; the countdown begins when the host calls
                // setCurrentRequestedSms.
                revokeListener?.onRequestSmsCode(currentPhoneNumber)
            }
        })
        val maskedPhone = PhoneNumberUtils.maskPhone(currentPhoneNumber)
        binding.smsCodeTips.text = "我们已经向您的手机号${maskedPhone}发送了验证码"
        postRunnable({ApkInstaller.showKeyboard(context, binding.smsCodeEdit)}, 100)
        if (currentRequestedSms) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): UcRevokeDialogBinding {
        return UcRevokeDialogBinding.inflate(inflater, container, attachToParent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from reaching the binding after the dialog is destroyed.
        smsCodeCountDownTimer.cancel()
    }

    /**
     * Returns true only when a non-empty code reached the listener; an inactive dialog, null or
     * empty text, or any exception (including one thrown by the listener) yields false via
     * getOrDefault.
     */
    private fun dealWithRevokeConfirmAction(): Boolean {
        if (!isDialogActive()) {
            return false
        }
        return runCatching {
            val code = binding.smsCodeEdit.text?.toString()
            if (code != null && code.isNotEmpty()) {
                revokeListener?.onConfirmRevoke(code)
                true
            } else {
                ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_input_right_smscode_tips))
                false
            }
        }.getOrDefault(false) }

    /**
     * Disabling greys the text but keeps the countdown label; enabling restores the blue color and
     * the "get code" label.
     */
    private fun setSmsCodeButtonEnable(enable: Boolean) {
        if (isDialogActive()) {
            binding.smsCodeButton.isEnabled = enable
            binding.smsCodeButton.setTextColor(
                if (enable) ResourceUtils.getColor(R.color.jbuser_common_blue_color)
                else ResourceUtils.getColor(R.color.jbuser_thirdly_text_color)
            )
            if (enable) {
                binding.smsCodeButton.setText(R.string.jbuser_revoke_confirm_smscode_get)
            }
        }
    }

    private fun startSmsCodeCountDownTimer() {
        // Cancelling first makes repeated calls restart from the full 60 s on the single timer
        // instance.
        smsCodeCountDownTimer.cancel()
        smsCodeCountDownTimer.start()
    }


    interface RevokeListener {
        fun onRequestSmsCode(currentPhoneNumber: String?)

        fun onConfirmRevoke(code: String)
    }
}
