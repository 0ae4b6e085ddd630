/*
 * Shows one stored generated document, chosen by the document id extra, and offers ways to leave
 * it, change its template or export it. The id goes in through start, is read back in
 * onParseArguments and handed to the view model. setupContentView then reads the view model's
 * document and documentPath, so it relies on onParseArguments having run first. The change and
 * export buttons both require LoginManager.isVipAvailable(); without it they open the VIP charge
 * page instead. The change path goes through startRelate, which asks ElvoLiaUsageManager before
 * opening the outline editor.
 */
package com.zalnevan.elvolia.module.pptdetl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.binding.DetailShowBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity
import com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabTypes
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineRelateActivity
import com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.ToastUtils
import detail.AiPptDetailViewModel
import app.login.LoginManager
import json.JsonSerializer
import app.coupon.ShareFileHelper
import app.trial.ElvoLiaUsageManager

class ElvoLiaDetailShowActivity : KiiBaseActivity<DetailShowBinding>() {

    companion object {
        /**
         * The same key is written by start and read by onParseArguments, so both must keep using
         * this constant.
         */
        const val EXTRA_DOCUMENT_ID = "document_id"


        fun start(context: Context?, documentId: String?) {
            // Returns without opening anything when the context is null or the id is null or
            // empty; for example, start(ctx, "") does nothing.
            if (context == null || documentId.isNullOrEmpty()) {
                return
            }
            val bundle = Bundle()
            bundle.putString(EXTRA_DOCUMENT_ID, documentId)
            ApkInstaller.startActivity(
                context, ElvoLiaDetailShowActivity::class.java, bundle
            )
        }
    }


    /**
     * Scoped to this activity by viewModels(); it holds the document and documentPath that every
     * handler below reads.
     */
    private val viewModel: AiPptDetailViewModel by viewModels()


    override fun getTopInsetView(): View? {
        return getBinding().statusBar
    }

    override fun shouldStatusBarLight(): Boolean {
        return true
    }

    override fun onParseArguments(extras: Bundle?) {
        // When extras is null, documentId is null and that null is still passed on to
        // initDocument.
        val documentId = extras?.getString(EXTRA_DOCUMENT_ID)
        viewModel.initDocument(documentId)
    }

    override fun inflateBinding(inflater: LayoutInflater): DetailShowBinding {
        return DetailShowBinding.inflate(inflater)
    }


    override fun setupContentView() {
        getBinding().titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closePage()
            }
        })

        // A null document gives a null name here, because the safe call passes null on to setText.
        getBinding().titleView.setText(viewModel.document?.documentName)

        getBinding().mypptView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Opens the file tab of the tab page and then finishes this page, so going back
                // from that tab does not return here.
                ElvoLiaTabPageActivity.start(
                    this@ElvoLiaDetailShowActivity,
                    ElvoLiaHomeTabTypes.TAB_TYPE_FILE
                )
                closePage()
            }
        })


        // Only one of the two viewers is made visible, and only that one is given documentPath.
        if (ElvoLiaConfigManager.isTbsEnabled()) {
            getBinding().contentTbsView.setVisibility(View.VISIBLE)
            getBinding().contentWebView.setVisibility(View.GONE)
            getBinding().contentTbsView.setFilePath(viewModel.documentPath)
        } else {
            getBinding().contentTbsView.setVisibility(View.GONE)
            getBinding().contentWebView.setVisibility(View.VISIBLE)
            getBinding().contentWebView.loadFile(viewModel.documentPath)
        }

        getBinding().changeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // A user without VIP goes to the charge page and nothing else happens here.
                // startRelate is reached only when VIP is available.
                if (!LoginManager.isVipAvailable()) {
                    ElvoLiaVipChargeActivity.LAUNCHER.launch(
                        this@ElvoLiaDetailShowActivity,
                        "change_template"
                    )
                } else {
                    startRelate()
                }
            }
        })

        getBinding().exportView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!LoginManager.isVipAvailable()) {
                    ElvoLiaVipChargeActivity.LAUNCHER.launch(
                        this@ElvoLiaDetailShowActivity,
                        "change_template"
                    )
                } else {
                    // With VIP available, the file at documentPath is handed to ShareFileHelper.
                    ShareFileHelper.shareFile(
                        this@ElvoLiaDetailShowActivity, viewModel.documentPath
                    )
                }
            }
        })

    }

    // Reopens the outline editor for this document once the usage check allows it.
    private fun startRelate() {
        // With no document loaded, the method returns and nothing is started.
        val documentEntity = viewModel.document ?: return
        // The document's fileCount is sent to the usage check, and the callback receives a single
        // success flag.
        ElvoLiaUsageManager.queryUsageStatus(documentEntity.fileCount) { success ->
            if (success) {
                val params = ElvoLiaOutlineParams()
                params.subjects = documentEntity.qrCode
                params.reporter = documentEntity.author
                params.language = documentEntity.language
                params.documentId = documentEntity.documentId
                // The stored outline is parsed only when present. Otherwise outlines is left at
                // its default, and the outline page starts from the prompt settings alone.
                if (!documentEntity.outlineText.isNullOrEmpty()) {
                    params.outlines = JsonSerializer.parser().fromJson(
                        documentEntity.outlineText, ElvoLiaOutlineData::class.java
                    )
                }
                // The page is finished right after the editor starts, so the back stack skips this
                // page.
                ElvoLiaOutlineRelateActivity.start(this, params, documentEntity.fileCount)
                closePage()
            } else {
                // On a failed check, only a fixed toast appears and this page stays open.
                ToastUtils.showToast("\u8be5\u8d26\u53f7\u8f6c\u6362\u8f83\u9891\u7e41\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u5904\u7406~")
            }
        }
    }

    /**
     * Back, the file tab and a successful relate all close the page through this method.
     */
    private fun closePage() {
        finish()
    }

}
