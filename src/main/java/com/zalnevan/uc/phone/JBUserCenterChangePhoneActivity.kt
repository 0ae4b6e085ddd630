/*
 * Screen for changing the account's phone number. The get-code button checks the typed number and
 * launches JBVerifyActivity. That activity's random string and ticket are passed to
 * requestSmsCode. When smsCode emits a non-empty value, the button is disabled and a 60-second
 * countdown runs on its label. The submit button checks both inputs and calls changePhone, and a
 * true changeResult closes the screen.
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
import app.account3.PhoneNumberUtils
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.uc.R
import databinding.JbuserChangePhoneBinding
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ResourceUtils

class JBUserCenterChangePhoneActivity: KiiBaseActivity<JbuserChangePhoneBinding>() {

    val viewModel by viewModels<ChangePhoneViewModel>()

    //获取验证信息后的回调
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val randStr = result.data?.getStringExtra("extra_random_str")
            val ticket = result.data?.getStringExtra("extra_ticket_str")
            submitChangePhone(randStr, ticket)
        } else {
            submitChangePhone(null, null)
        }
    }

    /**
     * Runs 60,000 ms in 1,000 ms ticks; with 42,300 ms left the label reads "42s", because integer
     * division drops the remainder.
     */
    private var countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Ticks skip the view update whenever isAlive() reports false.
            if (isAlive()) {
                binding.jbuserChangePhoneGetSmsCode.text = "${millisUntilFinished / 1000}s"
            }
        }
        override fun onFinish() {
            if (isAlive()) {
                // Re-enabling also restores the button's original label, which the ticks had
                // replaced.
                setSendCodeEnabled(true)
            }
        }
    }

    override fun shouldStatusBarLight(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserChangePhoneBinding
        = JbuserChangePhoneBinding.inflate(inflater)

    override fun getTopInsetView(): View = binding.jbuserChangePhoneStatusViewHolder

    override fun setupContentView() {
        binding.jbuserChangePhoneBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                close()
            }
        })

        binding.jbuserChangePhoneGetSmsCode.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                checkPhoneAndVerify()
            }
        })

        binding.jbuserChangePhoneSubmitView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                submitBindPhone()
            }
        })

        viewModel.smsCode.observe(this) {
            // Null or empty both count as failure, matching the null the ViewModel writes in
            // onFailure.
            if (!it.isNullOrEmpty()) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_smscode_send_tips))
                // setSendCodeEnabled(false) changes only the enabled state and color, so the
                // countdown owns the label from here on.
                startCountdown()
                setSendCodeEnabled(false)
            } else {
                ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_smscode_error_tips))
            }
        }

        viewModel.changeResult.observe(this) {
            // A false result leaves the screen open for another try; the ViewModel has already
            // shown the failure toast.
            if (it == true) {
                close()
            }
        }
    }

    private fun setSendCodeEnabled(enabled: Boolean) {
        binding.jbuserChangePhoneGetSmsCode.isEnabled = enabled
        binding.jbuserChangePhoneGetSmsCode.setTextColor(
            ResourceUtils.getColor(if (enabled) {
                R.color.jbuser_common_blue_color
            }else {
                R.color.jbuser_thirdly_text_color
            })
        )
        // Only the enabled branch resets the text; while disabled, onTick writes the remaining
        // seconds.
        if (enabled) {
            binding.jbuserChangePhoneGetSmsCode.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    // 启动倒计时
    private fun startCountdown() {
        // Cancelling first means a repeated send restarts from the full 60 seconds.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    private fun launchVerify() {
        verifyLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    private fun checkPhoneAndVerify() {
        val pnumber = binding.jbuserChangePhoneNumberInput.text?.toString()
        // The empty check short-circuits, so isPhoneNumber only ever receives a non-null string.
        val isValid = (!pnumber.isNullOrEmpty()) && PhoneNumberUtils.isPhoneNumber(pnumber)
        if (!isValid) {
            ToastUtils.showToast(
                ResourceUtils.getString(R.string.jbuser_login_input_right_pnumber_tips))
            return
        }
        launchVerify()
    }

    /**
     * Requests the SMS code for the typed number; the number, random string and ticket must all be
     * non-empty, otherwise only the error toast is shown.
     */
    private fun submitChangePhone(randStr: String?, ticket: String?) {
        val phoneNumber = binding.jbuserChangePhoneNumberInput.text?.toString()
        if (phoneNumber.isNullOrEmpty()
            || randStr.isNullOrEmpty()
            || ticket.isNullOrEmpty()
        ) {
            ToastUtils.showToast(
                ResourceUtils.getString(R.string.jbuser_login_smscode_error_tips))
            return
        }
        viewModel.requestSmsCode(phoneNumber, randStr, ticket)
    }

    fun submitBindPhone() {
        val phoneNumber = binding.jbuserChangePhoneNumberInput.text?.toString()
        val isPNumberValid = (!phoneNumber.isNullOrEmpty()) && PhoneNumberUtils.isPhoneNumber(phoneNumber)
        if (!isPNumberValid) {
            ToastUtils.showToast(
                ResourceUtils.getString(R.string.jbuser_login_input_right_pnumber_tips))
            return
        }

        // This is non-empty only after a successful requestSmsCode on this ViewModel; until then
        // the user is asked for a valid code.
        val smsCode = viewModel.smsCode.value
        val inputSmsCode = binding.jbuserChangePhoneSmsCodeInput.text?.toString()
        if (inputSmsCode.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
            ToastUtils.showToast(
                ResourceUtils.getString(R.string.jbuser_login_input_right_smscode_tips))
            return
        }

        // The outcome arrives later through changeResult, which is observed in setupContentView.
        viewModel.changePhone(phoneNumber, smsCode, inputSmsCode)
    }

    fun close() {
        // Shared by the back button and the successful-change observer.
        finish()
    }
}
