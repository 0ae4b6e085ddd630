/*
 * Account deletion follows a fixed order of calls. The confirm button shows the dialog with no SMS
 * sent. The dialog's request for a code opens JBVerifyActivity, and the randstr and ticket it
 * returns go to RevokeViewModel.requestSmsCode. A non-empty SMS id shows the dialog again in its
 * sent state. The code the user enters then goes to verifySmsCode together with the saved randstr.
 * A true result clears the local login and closes the page; anything else only shows a toast.
 */
package com.zalnevan.uc.revoke

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account3.AccountManager
import app.account3.BaseRecyclerAdapter
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import user.center.UserCenterManager

/**
 * 注销账号页：选择注销原因，确认后向账号绑定的手机号发送验证码（先过人机验证），
 * 验证码校验通过即注销，清除本地登录信息并关闭页面。
 */
class JBUserCenterRevokeActivity : FragmentActivity(), JBUserCenterRevokeDialog.RevokeListener {

    private val viewModel: RevokeViewModel by viewModels()

    private var currentPhone: String? = null
    /**
     * Holds the randstr of the last check that passed. It stays null until one passes and is sent
     * along with the SMS code.
     */
    private var captchaRandom: String? = null
    private var confirmDialog: JBUserCenterRevokeDialog? = null

    /**
     * It is registered as a property so that it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val random = data?.getStringExtra(JBVerifyActivity.EXTRA_RANDOM_STR)
        val ticket = data?.getStringExtra(JBVerifyActivity.EXTRA_TICKET_STR)
        // Both values must be present. A cancelled check or an empty extra shows the failure toast
        // and sends no request.
        if (result.resultCode == Activity.RESULT_OK && !random.isNullOrEmpty() && !ticket.isNullOrEmpty()) {
            captchaRandom = random
            // If the profile has no phone, an empty string is sent.
            viewModel.requestSmsCode(currentPhone ?: "", random, ticket)
        } else {
            ToastUtils.showShortToast("验证码获取失败，请稍后重试")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no signed-in account there is nothing to delete, so the page closes before any
        // layout is inflated.
        if (!AccountManager.isLoggedIn()) {
            finish()
            return
        }
        setContentView(R.layout.jbuser_activity_revoke)
        // The phone is read once here; later calls use this copy, not a fresh profile.
        currentPhone = AccountManager.getCurrentProfile()?.userPhone
        // 注销须知: what the account loses, around the app name
        val appName = AppInfo.getAppName(this)
        findViewById<TextView>(R.id.jbuser_revoke_tips_view1)?.text =
            getString(R.string.jbuser_revoke_account_collect_prev) + appName + getString(R.string.jbuser_revoke_account_collect_tail)
        findViewById<TextView>(R.id.jbuser_revoke_tips_view2)?.text =
            getString(R.string.jbuser_revoke_super_vip_prev) + appName + getString(R.string.jbuser_revoke_super_vip_tail)

        val reasonAdapter = RevokeReasonAdapter(this)
        reasonAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                reasonAdapter.selectedPosition = position
            }
        })
        findViewById<RecyclerView>(R.id.jbuser_revoke_reason_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@JBUserCenterRevokeActivity)
            adapter = reasonAdapter
        }
        findViewById<View>(R.id.jbuser_revoke_title_back_view)?.setOnClickListener { finish() }
        findViewById<View>(R.id.jbuser_revoke_confirm_button)?.setOnClickListener { showConfirmDialog(false) }

        // A null or empty id means the SMS was not sent. Otherwise the confirm dialog switches to
        // its sent state.
        viewModel.smsRequestResultData.observe(this) { smsCodeId ->
            if (smsCodeId.isNullOrEmpty()) {
                ToastUtils.showShortToast("验证码获取失败，请稍后重试")
            } else {
                showConfirmDialog(true)
            }
        }
        viewModel.verifyResultData.observe(this) { success ->
            if (success == true) {
                ToastUtils.showShortToast("账号已注销")
                // The server has deleted the account: drop the local session as well.
                UserCenterManager.notifyLoginCleared()
                finish()
            } else {
                ToastUtils.showShortToast("注销失败，请稍后重试")
            }
        }
    }

    private fun showConfirmDialog(requestedSms: Boolean) {
        if (currentPhone.isNullOrEmpty()) {
            ToastUtils.showShortToast("当前账号未绑定手机号")
            return
        }
        // The dialog is reused while it is still added, so the call after the SMS is sent updates
        // the dialog on screen instead of stacking a second one. After a dismissal, a new dialog
        // is built and remembered.
        val dialog = confirmDialog?.takeIf { it.isAdded } ?: JBUserCenterRevokeDialog().also {
            it.setCurrentPhoneNumber(currentPhone)
            it.setRevokeListener(this)
            confirmDialog = it
        }
        dialog.setCurrentRequestedSms(requestedSms)
        if (!dialog.isAdded) {
            // The dialog is shown only when it is not already added, because showing an added
            // fragment again throws.
            dialog.show(supportFragmentManager, "revoke_confirm")
        }
    }

    override fun onRequestSmsCode(currentPhoneNumber: String?) {
        verifyLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    override fun onConfirmRevoke(code: String) {
        // captchaRandom links this code to the check that allowed the SMS.
        viewModel.verifySmsCode(currentPhone, captchaRandom, code)
    }
}
