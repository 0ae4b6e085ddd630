/*
 * Collects invoice details for one order and submits them. The order number comes from the launch
 * Bundle. The screen first shows a type picker. Choosing company or personal swaps in a form whose
 * labels and tax-number row depend on that choice. Submitting checks the fields for the chosen
 * type plus an email, then sends them with the order number; on success it posts
 * MakeInvoiceSuccess and finishes.
 */
package com.zalnevan.elvolia.home.module.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.MakeInvoiceBinding
import app.eventbus.EventBus
import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.usual.rxevent.MakeInvoiceSuccess
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.ToastUtils
import org.json.JSONObject

class ElvoLiaMakeInvoiceActivity : KiiBaseActivity<MakeInvoiceBinding>() {

    companion object {
        const val ARG_ORDER_NO = "args_order_no"

        /**
         * Packs orderNo under ARG_ORDER_NO so onParseArguments can read it back; a null orderNo is
         * stored as null and reaches createOrder as null.
         */
        fun start(cxt: Context?, orderNo: String?) {
            val arguments = Bundle()
            arguments.putString(ARG_ORDER_NO, orderNo)
            ApkInstaller.startActivity(cxt, ElvoLiaMakeInvoiceActivity::class.java, arguments)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = MakeInvoiceBinding.inflate(inflater)

    override fun getTopInsetView() = binding.makeInvoiceStatusBar

    override fun shouldStatusBarLight() = true

    private var orderNo: String? = null
    /**
     * Chosen invoice type: 0 means none yet and shows the picker, 1 is company and 2 is personal;
     * only the two select buttons change it.
     */
    private var invoiceType = 0

    override fun onParseArguments(arguments: Bundle?) {
        orderNo = arguments?.getString(ARG_ORDER_NO)
    }

    override fun setupContentView() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                close()
            }
        })
        binding.selectTypeCompany.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                invoiceType = 1
                updateTypeViews()
            }
        })
        binding.selectTypePersonal.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                invoiceType = 2
                updateTypeViews()
            }
        })
        binding.makeInvoiceButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onSubmitClick()
            }
        })
        // Applies the starting state, invoiceType 0, so the picker is visible and the form hidden
        // before any choice is made.
        updateTypeViews()
    }

    private fun onSubmitClick() {
        // Each branch that does not return assigns both values, so Kotlin accepts these vals as
        // definitely assigned before the request.
        val toutInput: String?
        val suihaoInput: String?
        if (invoiceType == 1) {
            // Text is trimmed before the empty check, so a field holding only spaces counts as
            // empty and shows the title prompt.
            toutInput = binding.taitouEditView.text?.trim()?.toString()
            if (toutInput.isNullOrEmpty()) {
                ToastUtils.showShortToast("请输入正确的发票抬头~")
                return
            }
            suihaoInput = binding.suihaoEditView.text?.trim()?.toString()
            if (suihaoInput.isNullOrEmpty()) {
                ToastUtils.showShortToast("请输入正确的税号~")
                return
            }
        } else {
            if (invoiceType == 2) {
                // Personal invoices: the name is optional and also used as the tax number
                val nameInput = binding.taitouEditView.text?.trim()?.toString()
                // For example, an empty name field sends the fixed personal label as both the
                // title and the tax number.
                toutInput = if (nameInput.isNullOrEmpty()) "个人" else nameInput
                suihaoInput = toutInput
            } else {
                // Reached when invoiceType is neither 1 nor 2; both values then go to the request
                // as null.
                toutInput = null
                suihaoInput = null
            }
        }
        val emailInput = binding.emailEditView.text?.trim()?.toString()
        // The check only requires a non-empty value containing '@': "a@" passes, while "abc" shows
        // a toast and sends no request.
        if (emailInput.isNullOrEmpty() || !emailInput.contains("@")) {
            ToastUtils.showShortToast("请输入正确的邮箱地址~")
            return
        }
        // The screen stays open while the request runs; only the callbacks below decide whether it
        // closes.
        ElvoLiaApi.createOrder(orderNo, toutInput, suihaoInput, emailInput, object : ApiCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                ToastUtils.showShortToast("已成功提交申请~")
                // Posted before closing so ElvoLiaMyOrderActivity reloads its list.
                EventBus.post(MakeInvoiceSuccess())
                close()
            }

            override fun onFailure(code: Int, message: String?) {
                // On failure only a toast is shown; nothing is cleared, so the user can submit the
                // same input again.
                ToastUtils.showShortToast("提交申请失败~")
            }
        })
    }

    private fun close() {
        finish()
    }

    private fun updateTypeViews() {
        // Type 1 shows the tax-number row and type 2 hides it, because personal submissions copy
        // the name into the tax number instead. The fallback branch only sets visibility and the
        // title, leaving the field labels as they were.
        if (invoiceType == 1) {
            binding.selectTypeContainer.visibility = View.GONE
            binding.makeInvoiceContainer.visibility = View.VISIBLE
            binding.titleView.text = "单位发票"
            binding.taitouTitleView.text = "抬头"
            binding.taitouEditView.hint = "请输入发票抬头"
            binding.suihaoInputView.visibility = View.VISIBLE
        } else if (invoiceType == 2) {
            binding.selectTypeContainer.visibility = View.GONE
            binding.makeInvoiceContainer.visibility = View.VISIBLE
            binding.titleView.text = "个人发票"
            binding.taitouTitleView.text = "姓名"
            binding.taitouEditView.setHint("（选填）")
            binding.suihaoInputView.visibility = View.GONE
        } else {
            binding.selectTypeContainer.visibility = View.VISIBLE
            binding.makeInvoiceContainer.visibility = View.GONE
            binding.titleView.text = "选择发票类型"
        }
    }
}
