/*
 * Binds a phone number to the account, or sends the user to change one that is already bound.
 * Tapping the SMS button checks the typed number and then opens the verification screen. Its
 * random and ticket strings go through requestSmsCode to the view model. A non-empty smsCode from
 * the view model starts a 60-second countdown that keeps the button disabled. Confirm sends the
 * stored code and the typed code to bindPhone, and a true bindResult closes the screen. The
 * profile is reloaded on every resume, and boundPhone then picks the layout and what confirm does.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dordenia.common.widget.DebouncedClickListener
import viewbinding.JbuserBindPhoneBinding
import app.account3.PhoneNumberUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ResourceUtils

class JBUserCenterBindPhoneActivity : KiiBaseActivity<JbuserBindPhoneBinding>() {

    private val viewModel by viewModels<BindPhoneViewModel>()
    /**
     * Null or empty means no phone is bound. It is set only by the profile observer and decides
     * both the visible container and the confirm action.
     */
    private var boundPhone: String? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires.
     */
    private val verifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val randomStr = result.data?.getStringExtra("extra_random_str")
                val ticketStr = result.data?.getStringExtra("extra_ticket_str")
                requestSmsCode(randomStr, ticketStr)
            } else {
                // A cancelled or failed verification still goes through requestSmsCode, whose null
                // check shows the failure toast.
                requestSmsCode(null, null)
            }
        }

    override fun shouldStatusBarLight(): Boolean {
        return  true
    }
    override fun getTopInsetView(): View =
        binding.jbuserBindPhoneStatusViewHolder

    override fun inflateBinding(inflater: LayoutInflater): JbuserBindPhoneBinding {
        return JbuserBindPhoneBinding.inflate(inflater)
    }

    override fun setupContentView() {
        binding.jbuserBindPhoneBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        binding.jbuserBindPhoneGetSmsCode.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Checking here means an invalid number never reaches the verification step.
                val phone = binding.jbuserBindPhoneNumberInput.text?.toString()
                if (phone.isNullOrEmpty() || !PhoneNumberUtils.isPhoneNumber(phone)) {
                    ToastUtils.showCenterToast("请输入正确的手机号码")
                    return
                }
                verifyLauncher.launch(Intent(this@JBUserCenterBindPhoneActivity, JBVerifyActivity::class.java))
            }
        })
        binding.jbuserBindPhoneConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // An already bound phone is changed on a separate screen
                if (!boundPhone.isNullOrEmpty()) {
                    ActivityUtils.startActivity(this@JBUserCenterBindPhoneActivity, JBUserCenterChangePhoneActivity::class.java)
                    return
                }
                val phone = binding.jbuserBindPhoneNumberInput.text?.toString()
                if (phone.isNullOrEmpty() || !PhoneNumberUtils.isPhoneNumber(phone)) {
                    ToastUtils.showCenterToast("请输入正确的手机号码")
                    return
                }
                // The code the view model last published. If it is empty, confirm is refused until
                // a code has been requested successfully.
                val smsCode = viewModel.smsCode.value
                val inputCode = binding.jbuserBindPhoneSmsCodeInput.text?.toString()
                if (inputCode.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
                    ToastUtils.showCenterToast("请输入正确的短信验证码")
                    return
                }
                viewModel.bindPhone(phone, smsCode, inputCode)
            }
        })

        // An empty code means the request failed, so the timer is left alone. Otherwise cancel()
        // before start() makes a repeated code restart the countdown from the full 60 seconds.
        viewModel.smsCode.observe(this) { code ->
            if (code.isNullOrEmpty()) {
                ToastUtils.showCenterToast(ResourceUtils.getString(R.string.jbuser_login_smscode_error_tips))
                return@observe
            }
            ToastUtils.showCenterToast(ResourceUtils.getString(R.string.jbuser_login_smscode_send_tips))
            countDownTimer.cancel()
            countDownTimer.start()
            updateSmsButtonState(false)
        }
        // Only an explicit true closes the screen. False or null leaves the user on it.
        viewModel.bindResult.observe(this) { result ->
            if (result == true) {
                finish()
            }
        }
        // A null profile gives a null boundPhone, which shows the input layout.
        viewModel.profile.observe(this) { profile ->
            boundPhone = profile?.userPhone
            refreshPhoneViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume updates the shown number after a return from the change-phone
        // screen.
        viewModel.refreshProfile()
    }

    // Requests the SMS code with the random and ticket strings returned by the verification screen
    private fun requestSmsCode(randomStr: String?, ticketStr: String?) {
        val phone = binding.jbuserBindPhoneNumberInput.text?.toString()
        // The phone is read again here, so the number sent is whatever the input holds when
        // verification returns.
        if (phone.isNullOrEmpty() || randomStr.isNullOrEmpty() || ticketStr.isNullOrEmpty()) {
            ToastUtils.showCenterToast("验证码获取失败，请稍后重试")
            return
        }
        viewModel.requestSmsCode(phone, randomStr, ticketStr)
    }

    private fun refreshPhoneViews() {
        if (boundPhone.isNullOrEmpty()) {
            binding.jbuserBindPhoneBoundContainer.visibility = View.GONE
            binding.jbuserBindPhoneInputContainer.visibility = View.VISIBLE
            binding.jbuserBindPhoneConfirm.text = ResourceUtils.getString(R.string.jbuser_bind_phone_confirm_string)
        } else {
            binding.jbuserBindPhoneBoundContainer.visibility = View.VISIBLE
            binding.jbuserBindPhoneInputContainer.visibility = View.GONE
            binding.jbuserBindPhoneBoundNumber.text = boundPhone
            binding.jbuserBindPhoneConfirm.text = ResourceUtils.getString(R.string.jbuser_phone_change_confirm_string)
        }
    }

    /**
     * Enabling also puts the normal label back in place of the countdown text. Disabling leaves
     * the text for onTick to write.
     */
    private fun updateSmsButtonState(enable: Boolean) {
        binding.jbuserBindPhoneGetSmsCode.setEnabled(enable)
        binding.jbuserBindPhoneGetSmsCode.setTextColor(ResourceUtils.getColor(if (enable) R.color.jbuser_common_blue_color else R.color.jbuser_thirdly_text_color))
        if (enable) {
            binding.jbuserBindPhoneGetSmsCode.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    /**
     * The timer runs 60000 ms with a tick every 1000 ms. Integer division turns a
     * millisUntilFinished of 59400 into "59s". onFinish enables the button again.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // The timer runs on its own schedule, so views are touched only while isAlive() is
            // true.
            if (isAlive()) {
                binding.jbuserBindPhoneGetSmsCode.text = "${millisUntilFinished / 1000}s"
            }
        }
        override fun onFinish() {
            if (isAlive()) {
                updateSmsButtonState(true)
            }
        }
    }
}
