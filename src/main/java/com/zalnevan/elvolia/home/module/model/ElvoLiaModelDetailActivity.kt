/*
 * Shows the preview images of one model template and lets a logged-in user type a subject to start
 * outline generation from that template. The caller passes the template through start(),
 * onParseArguments reads it back, and setupContentView builds the image list and wires both
 * buttons. A tap on create checks login, opens the subject dialog, and builds outline parameters
 * from the subject, the template id and the stored create settings. Those parameters then go
 * through a usage query and a branch on VIP status and trial chances before the outline page
 * opens.
 */
package com.zalnevan.elvolia.home.module.model

import app.account2.AccountFacade
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityModelDetailBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.module.basetool.widget.ElvoLiaInputSubjectDialog
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineRelateActivity
import com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelTemplate
import com.zalnevan.elvolia.module.trailcase.ElvoLiaTrailCaseDialog
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.ToastUtils
import app.templatelist.ImageUrlAdapter
import app.home.helper.ElvoLiaCreateSettingStore
import app.trial.ElvoLiaUsageManager
import app.trial.TrialCaseHelper
import app.login.LoginManager

/**
 * 模板详情页
 */
class ElvoLiaModelDetailActivity :
    KiiBaseActivity<ActivityModelDetailBinding>() {

    companion object {
        const val EXTRA_TEMPLATE = "extra_template"

        fun start(
            context: Context?,
            template: ElvoLiaModelTemplate?
        ) {
            // A null template opens nothing, so this page is only ever started with something to
            // show.
            if (template == null)
                return
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_TEMPLATE, template)
            ApkInstaller.startActivity(
                context,
                ElvoLiaModelDetailActivity::class.java,
                bundle
            )
        }
    }

    /**
     * Stays null when the extra is missing or of another type; then the image list is empty and
     * subject input is ignored.
     */
    private var template: ElvoLiaModelTemplate? = null
    private var adapter: ImageUrlAdapter? = null

    override fun shouldStatusBarLight(): Boolean {
        return true
    }

    override fun getTopInsetView(): View {
        return binding.modelDetailStatusBar
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityModelDetailBinding {
        return ActivityModelDetailBinding.inflate(inflater)
    }

    override fun onParseArguments(bundle: Bundle?) {
        val serializable = bundle?.getSerializable(EXTRA_TEMPLATE)
        if (serializable != null && serializable is ElvoLiaModelTemplate) {
            this.template = serializable
        }
    }

    override fun setupContentView() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })

        // 显示相关图片
        adapter = ImageUrlAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Images are added in a fixed order: title, catalogue, chapter, content, end. Null entries
        // are skipped, so a template with only title and end images gives a two-item list.
        val images = ArrayList<String>()
        template?.images?.let {
            it.titleCoverImageSmall?.let { image -> images.add(image) }
            it.catalogueCoverImage?.let { image -> images.add(image) }
            it.chapterCoverImage?.let { image -> images.add(image) }
            it.contentCoverImage?.let { image -> images.add(image) }
            it.endCoverImage?.let { image -> images.add(image) }
        }
        adapter?.replaceItems(images)

        binding.createButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // A logged-out tap starts login and shows a toast but no dialog. The user must tap
                // again after logging in.
                if (!AccountFacade.isLoggedIn()) {
                    AccountFacade.login(this@ElvoLiaModelDetailActivity)
                    ToastUtils.showToast("请先登录～")
                    return
                }

                showSubjectDialog()
            }
        })
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * 查询使用次数后生成大纲
     */
    private fun requestOutline(outlineParams: ElvoLiaOutlineParams) {
        // The same function value goes to the usage query and to the handler, so the trial check
        // and the charge tag refer to one function.
        ElvoLiaUsageManager.queryUsageStatus(4) {
            handleOutlineRequest(outlineParams, 4, it)
        }
    }

    private fun handleOutlineRequest(
        outlineParams: ElvoLiaOutlineParams,
        function: Int,
        available: Boolean
    ) {
        // Checks run in this order: an unavailable account only gets a toast, a VIP goes straight
        // to the outline page, a user with a trial chance sees the trial dialog, and anyone else
        // is sent to the charge page.
        if (available) {
            if (LoginManager.isVipUser()) {
                ElvoLiaOutlineRelateActivity.start(this, outlineParams, function)
                // Finishing after the outline page starts means back navigation skips this detail
                // page.
                closeActivity()
                return
            }
            if (TrialCaseHelper.hasTrialChance(function)) {
                val dialog = ElvoLiaTrailCaseDialog()
                dialog.setFunction(function)
                dialog.setOnDialogCallback(object : ElvoLiaUsualImageDialog.OnDialogCallback {
                    override fun onConfirm(byClick: Boolean) {
                        // Choosing the VIP service opens the charge page but keeps this page open.
                        ElvoLiaVipChargeActivity.startActivity(this@ElvoLiaModelDetailActivity, "trail")
                    }

                    // Dismissing the trial dialog without choosing VIP takes the same route as a
                    // VIP user, so the trial is used for this outline.
                    override fun onCancel() {
                        ElvoLiaOutlineRelateActivity.start(
                            this@ElvoLiaModelDetailActivity,
                            outlineParams,
                            function
                        )
                        closeActivity()
                    }
                })
                dialog.show(supportFragmentManager, "trail_tips")
            } else {
                // The tag is built from the function value, so function 4 gives "func_4". This
                // page stays open behind the charge page.
                ElvoLiaVipChargeActivity.startActivity(this, "func_$function")
            }
        } else {
            ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
        }
    }

    private fun showSubjectDialog() {
        ElvoLiaInputSubjectDialog().apply {
            setCancelOutside(false)
            setCallback(object : ElvoLiaInputSubjectDialog.SubjectCallback {
                override fun onSubjectInput(subject: String?) {
                    // A null or empty subject, or a missing template, ends the callback with no
                    // request and no message.
                    if (subject.isNullOrEmpty() || template == null) {
                        return
                    }

                    // Language and reporter are read from the shared setting store when the
                    // subject is submitted, not when the page opened.
                    val entity = ElvoLiaCreateSettingStore.setting
                    val params = ElvoLiaOutlineParams().apply {
                        this.subjects = subject
                        this.modelIds = template?.templateId
                        this.language = entity.language
                        this.reporter = entity.reporter
                    }
                    requestOutline(params)
                }
            })

        }.show(supportFragmentManager, "input_subject")
    }

}
