/*
 * Home tab screen that starts PPT creation in four ways: from a typed or suggested topic, a picked
 * document, a pasted outline, or long text. Each way checks login first. It then fills an
 * ElvoLiaOutlineParams with the reporter from ElvoLiaCreateSettingStore and passes it to
 * startToOutlineRelateActivity with a numeric function type. That method decides between opening
 * the outline screen, showing a trial tip, or sending the user to VIP purchase. The three input
 * dialogs are kept in fields so a picked file can be routed back to the document dialog, and so
 * all of them can be closed once generation starts.
 */
package com.zalnevan.elvolia.home.module.main

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.account2.AccountFacade
import app.binding.HomeMainBinding
import app.coupon.CouponStorage
import app.home.helper.ElvoLiaCreateSettingStore
import app.home.helper.ElvoLiaUriProcessHelper
import app.home.viewmodel.ElvoLiaHomeMainViewModel
import app.login.LoginManager
import com.dordenia.common.widget.DebouncedClickListener
import app.trial.ElvoLiaUsageManager
import app.trial.TrialCaseHelper
import com.zalnevan.elvolia.home.ElvoLiaTabBaseFragment
import com.zalnevan.elvolia.home.module.main.objects.ElvoLiaTopicSuggestEntity
import com.zalnevan.elvolia.home.module.main.widget.ElvoLiaCreateSettingDialog
import com.zalnevan.elvolia.home.module.main.widget.ElvoLiaGenWithDocDialog
import com.zalnevan.elvolia.home.module.main.widget.ElvoLiaGenWithLTxtDialog
import com.zalnevan.elvolia.home.module.main.widget.ElvoLiaGenWithOutlDialog
import com.zalnevan.elvolia.home.module.main.widget.ElvoLiaTopicSuggestView
import com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabTypes
import com.zalnevan.elvolia.module.basetool.constant.ElvoLiaLanguage
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineRelateActivity
import com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData
import com.zalnevan.elvolia.module.trailcase.ElvoLiaTrailCaseDialog
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.utils.ToastUtils
import java.io.File

class ElvoLiaHomeMainFragment : ElvoLiaTabBaseFragment<HomeMainBinding>() {
    private val mViewModel by viewModels<ElvoLiaHomeMainViewModel>()

    /**
     * Each dialog field is non-null only while its dialog is live. It is cleared by the dialog's
     * onDismissed callback or by dismissAllGenWithDialog.
     */
    private var mGenWithDocDialog: ElvoLiaGenWithDocDialog? = null
    private var mGenWithTxtDialog: ElvoLiaGenWithLTxtDialog? = null
    private var mGenWithOutlDialog: ElvoLiaGenWithOutlDialog? = null

    /**
     * Runs after the outline screen has been opened. It uses dismissAllowingStateLoss because it
     * may run from a callback after the fragment state has been saved, where a plain dismiss would
     * throw.
     */
    fun dismissAllGenWithDialog() {
        mGenWithDocDialog?.dismissAllowingStateLoss()
        mGenWithDocDialog = null
        mGenWithTxtDialog?.dismissAllowingStateLoss()
        mGenWithTxtDialog = null
        mGenWithOutlDialog?.dismissAllowingStateLoss()
        mGenWithOutlDialog = null
    }


    /**
     * Two different checks drive two views: isVipAvailable hides the top VIP button, while isVip
     * alone hides the coupon banner.
     */
    private fun refreshViewWhenVipStateChanged() {
        val hadReceived = LoginManager.isVipAvailable()
        binding.homeMainTopVipButton.isVisible = !hadReceived

        if (LoginManager.isVip()) {
            // vip已开通
            binding.mainVipChargeContainer.isVisible = false
        } else {
            // 展示领取优惠劵
            binding.mainVipChargeContainer.isVisible = true
        }
    }

    private fun showCreateSettingDialog() {
        val setDialog = ElvoLiaCreateSettingDialog()
        setDialog.show(childFragmentManager, "setting")
    }

    /**
     * Every login check here runs before any dialog is built, so a logged-out user only sees the
     * login screen and a toast.
     */
    private fun startToCreatePptWithDoc() {
        if (!AccountFacade.isLoggedIn) {
            AccountFacade.openLogin(context)
            ToastUtils.showShortToast("请先登录～")
            return
        }

        // Any earlier document dialog is closed first, so at most one exists and
        // onGetDocResultAction always targets the one on screen.
        mGenWithDocDialog?.dismissAllowingStateLoss()
        mGenWithDocDialog = null

        val docDialog = ElvoLiaGenWithDocDialog()
        docDialog.setCancelOutside(false)
        docDialog.setCallback(object : ElvoLiaGenWithDocDialog.GenWithDocListener {
            override fun onGenerate(file: File?, language: ElvoLiaLanguage) {
                // A null file returns early, so the dialog stays open and nothing is generated.
                file ?: return

                val setting = ElvoLiaCreateSettingStore.setting
                val outlineParams = ElvoLiaOutlineParams()
                // Language comes from the dialog's own choice, unlike the topic path, which uses
                // the stored setting.
                outlineParams.language = language.value
                outlineParams.reporter = setting.reporter
                outlineParams.filePath = file.absolutePath
                startToOutlineRelateActivity(outlineParams, 2)
            }

            override fun onDismissed() {
                mGenWithDocDialog = null
            }

            override fun onPickFile() {
                val selectUri = "*/*"
                mHomeFragController?.updateTitle(selectUri)
            }
        })
        docDialog.show(childFragmentManager, "cpwd")
        // The field is set only after show, so it holds a dialog that was actually shown.
        mGenWithDocDialog = docDialog
    }

    private fun startToCreatePptWithOutl() {
        if (!AccountFacade.isLoggedIn) {
            AccountFacade.openLogin(context)
            ToastUtils.showShortToast("请先登录～")
            return
        }

        mGenWithOutlDialog?.dismissAllowingStateLoss()
        mGenWithOutlDialog = null

        val outlDialog = ElvoLiaGenWithOutlDialog()
        outlDialog.setCancelOutside(false)
        outlDialog.setCallback(object : ElvoLiaGenWithOutlDialog.OutlineCallback {
            override fun onOutlineParsed(outlineData: ElvoLiaOutlineData?) {
                outlineData ?: return

                val setting = ElvoLiaCreateSettingStore.setting
                val outlineParams = ElvoLiaOutlineParams()
                // The outline path always uses Chinese as its language and function type 5.
                outlineParams.language = ElvoLiaLanguage.CHINESE.value
                outlineParams.reporter = setting.reporter
                outlineParams.outlines = outlineData
                startToOutlineRelateActivity(outlineParams, 5)
            }

            override fun onDismissed() {
                mGenWithOutlDialog = null
            }
        })
        outlDialog.show(childFragmentManager, "cpwt")
        mGenWithOutlDialog = outlDialog
    }

    private fun startToCreatePptWithTopic(subject: String?) {
        // Checked before login, so an empty topic never opens the login screen. The caller trims
        // the input, so whitespace-only text also lands here.
        if (subject.isNullOrEmpty()) {
            ToastUtils.showShortToast("请输入PPT主题")
            return
        }

        if (!AccountFacade.isLoggedIn) {
            AccountFacade.openLogin(context)
            ToastUtils.showShortToast("请先登录～")
            return
        }

        val setting = ElvoLiaCreateSettingStore.setting
        val outlineParams = ElvoLiaOutlineParams()
        outlineParams.subjects = subject
        outlineParams.language = setting.language
        outlineParams.reporter = setting.reporter
        // Function type 1 marks the topic path; the doc, text and outline paths use 2, 3 and 5.
        startToOutlineRelateActivity(outlineParams, 1)
    }

    private fun startToCreatePptWithTxt() {
        if (!AccountFacade.isLoggedIn) {
            AccountFacade.openLogin(context)
            ToastUtils.showShortToast("请先登录～")
            return
        }

        mGenWithTxtDialog?.dismissAllowingStateLoss()
        mGenWithTxtDialog = null

        val txtDialog = ElvoLiaGenWithLTxtDialog()
        txtDialog.setCancelOutside(false)
        txtDialog.setCallback(object : ElvoLiaGenWithLTxtDialog.GenWithTextListener {
            override fun onGenerate(text: String?) {
                // Empty text is ignored silently and the dialog stays open.
                if (text.isNullOrEmpty()) return

                val setting = ElvoLiaCreateSettingStore.setting
                val outlineParams = ElvoLiaOutlineParams()
                outlineParams.language = ElvoLiaLanguage.CHINESE.value
                outlineParams.reporter = setting.reporter
                // The long text travels in the subjects field, the same field the topic path uses,
                // but with function type 3.
                outlineParams.subjects = text
                startToOutlineRelateActivity(outlineParams, 3)
            }

            override fun onDismissed() {
                mGenWithTxtDialog = null
            }
        })
        txtDialog.show(childFragmentManager, "cpwt")
        mGenWithTxtDialog = txtDialog
    }

    private fun startToOutlineRelateActivity(outlineParams: ElvoLiaOutlineParams, funcType: Int) {
        // The usage query answers asynchronously. A false result only shows the rate-limit toast.
        // With a true result, a user with available VIP goes straight to the outline screen.
        // Otherwise, for example funcType 3 with a trial left, the trial dialog appears; with no
        // trial left, VIP purchase opens with source "func_3".
        ElvoLiaUsageManager.queryUsageStatus(funcType) { requestSuc ->
            if (requestSuc) {
                if (LoginManager.isVipAvailable()) {
                    // 是vip, 可以使用
                    ElvoLiaOutlineRelateActivity.start(context, outlineParams, funcType)
                    // The input dialogs are closed only after generation really starts. On the
                    // trial and purchase branches they stay open so the user can come back to
                    // them.
                    dismissAllGenWithDialog()
                } else {
                    // 是否有体验次数
                    val effective = TrialCaseHelper.isTrialEffective(funcType)
                    if (effective) {
                        val tipsDialog = ElvoLiaTrailCaseDialog()
                        tipsDialog.setFunction(funcType)
                        tipsDialog.setOnDialogCallback(object : ElvoLiaUsualImageDialog.OnDialogCallback {
                            // Confirm opens VIP purchase and does not generate. Only onCancel
                            // continues to the outline screen.
                            override fun onConfirm(byClick: Boolean) {
                                // 查看vip服务
                                ElvoLiaVipChargeActivity.LAUNCHER.launch(context, "trail")
                            }

                            override fun onCancel() {
                                // 继续生成
                                ElvoLiaOutlineRelateActivity.start(context, outlineParams, funcType)
                                dismissAllGenWithDialog()
                            }
                        })
                        tipsDialog.show(childFragmentManager, "trail_tips")
                    } else {
                        // 去开通会员
                        ElvoLiaVipChargeActivity.LAUNCHER.launch(context, "func_${funcType}")
                    }
                }

            } else {
                // 请求失败
                ToastUtils.showShortToast("该账号转换较频繁，请联系客服处理~")
            }
        }
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun onViewInitialized(view: View) {
        // VIP 状态发生变化
        LoginManager.getVipInfoLiveData().observe(this) {
            refreshViewWhenVipStateChanged()
        }

        binding.homeMainTopVipButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ElvoLiaVipChargeActivity.LAUNCHER.launch(context, "home_top_button")
            }
        })

        binding.homeMainSettingView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                showCreateSettingDialog()
            }
        })

        binding.homeMainCreateView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Null text becomes a null subject, which startToCreatePptWithTopic rejects with a
                // toast.
                val subject = binding.homeMainEditView.getText()?.toString()?.trim()
                startToCreatePptWithTopic(subject)
            }
        })

        // 推荐主题
        mViewModel.getTopicsLiveData().observe(this) { topics ->
            binding.homeMainSubjectView.setSuggestions(topics)
        }

        binding.homeMainSubjectView.setOnItemClickListener(object : ElvoLiaTopicSuggestView.OnItemClickListener {
            override fun onItemClick(entity: ElvoLiaTopicSuggestEntity?) {
                // Tapping a suggestion only fills the input; creation still needs the create
                // button.
                binding.homeMainEditView.setText(entity?.topic)
            }
        })

        // 普通用户使用, vip 用户隐藏
        binding.mainVipChargeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The banner is hidden for VIP users, but the click is still guarded so a VIP
                // never launches the coupon purchase.
                if (!LoginManager.isVip()) {
                    ElvoLiaVipChargeActivity.LAUNCHER.launch(context, "home_dialog_yhq_lq")
                }
            }
        })
        // Shows the first unused coupon's denomination, or "--" when there is none. It is set once
        // here and not refreshed when VIP state changes.
        binding.mainVipDiscountPriceView.setText(CouponStorage.findUnusedCoupon()?.denomination?.toString() ?: "--")

        binding.homeMainOtherType1View.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                startToCreatePptWithDoc()
            }
        })
        binding.homeMainOtherType2View.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                startToCreatePptWithOutl()
            }
        })
        binding.homeMainOtherType3View.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                startToCreatePptWithTxt()
            }
        })

        binding.homeMainOtherType4View.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Switches to the model tab; this does nothing when there is no home controller.
                mHomeFragController?.let {
                    it.changeTabFragment(ElvoLiaHomeTabTypes.TAB_TYPE_MODEL, null)
                }
            }
        })

        mViewModel.loadTopics()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeMainBinding {
        return HomeMainBinding.inflate(inflater, parent, attachToParent)
    }

    override fun provideStatusBarView(): View {
        return binding.mainStatusViewHolder
    }

    override fun onGetDocResultAction(uri: Uri?) {
        // Copies the picked Uri into a cache file and hands it to the open document dialog. If no
        // dialog is open, the safe call skips the whole call, so no copy is made.
        mGenWithDocDialog?.onGetDocResultAction(ElvoLiaUriProcessHelper.copyUriToCacheFile(context, uri))
    }
}
