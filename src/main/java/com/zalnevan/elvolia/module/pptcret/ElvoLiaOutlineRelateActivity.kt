/*
 * Runs the outline-to-presentation flow in one activity that swaps four page fragments, each
 * created on first use, inside a single container. The static start call checks its inputs, raises
 * a trial counter and launches the activity with the params in a bundle, and onParseArguments
 * passes them to the shared OutlineViewModel. setupContentView opens the edit page when outlines
 * already exist; otherwise it shows the create page and calls startGeneration 150 ms later.
 * Fragments request page changes or closing through the listener methods, and each back press goes
 * to the visible fragment before the activity finishes.
 */
package com.zalnevan.elvolia.module.pptcret

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.pptcret.constant.ElvoLiaOutlineFragType
import com.zalnevan.elvolia.module.pptcret.pages.ModelSelectedFragment
import com.zalnevan.elvolia.module.pptcret.pages.OutlineCreateFragment
import com.zalnevan.elvolia.module.pptcret.pages.OutlineSwEditFragment
import com.zalnevan.elvolia.module.pptcret.pages.PptGeneratingFragment
import com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ApkInstaller
import app.binding.OutlineRelateBinding
import app.trial.TrialCaseHelper
import outline.OutlineViewModel
import java.io.Serializable

class ElvoLiaOutlineRelateActivity : KiiBaseActivity<OutlineRelateBinding>(), OutlineFragListener {
    companion object {
        const val PARAM_KEY: String = "extra_outline_param"
        const val FUNCT_KEY: String = "extra_outline_funct";
        fun start(
            context: Context?,
            params: ElvoLiaOutlineParams?,
            functio: Int? = null
        ) {
            // Returns silently when the context or params are missing or params report no content,
            // so nothing is launched and no trial count is added.
            if (context == null || params == null || !params.hasContent()) {
                return
            }
            val args: Bundle =  Bundle()
            args.putSerializable(PARAM_KEY, params)
            // A null function id is stored as a null entry, so getInt in onParseArguments falls
            // back to 1.
            args.putSerializable(FUNCT_KEY, functio)
            functio?.let {
                // Usage is counted only when a function id was passed.
                TrialCaseHelper.incrementCount(functio)
            }
            ApkInstaller.startActivity(
                context,
                ElvoLiaOutlineRelateActivity::class.java,
                args,
            )
        }
    }

    private val viewModel: OutlineViewModel by viewModels()

    // fragment 对象
    private var createFragment: OutlineCreateFragment? = null
    private var swEditFragment: OutlineSwEditFragment? = null
    private var modelFragment: ModelSelectedFragment? = null
    private var generatingFragment: PptGeneratingFragment? = null

    // 当前显示的fragment
    private var currentFragment: ElvoLiaOutlineBaseFragment<*>? = null

    //fragment 默认显示
    private var fragType : ElvoLiaOutlineFragType = ElvoLiaOutlineFragType.OR_FRAG_CREATE;


    override fun inflateBinding(inflater: LayoutInflater): OutlineRelateBinding {
        return OutlineRelateBinding.inflate(inflater);
    }

    override fun setupContentView() {
        if(viewModel.outlineParams.getOutlines() != null){
            // 跳转编辑页面
            changeOutlineFragment(ElvoLiaOutlineFragType.OR_FRAG_SWEDIT);
        }else{
            changeOutlineFragment(fragType, null)
            // Only the create path starts generation, 150 ms after the create page was requested.
            postRunnable({
                resetOutlineState(this@ElvoLiaOutlineRelateActivity)
            }, 150)
        }
    }

    override fun onParseArguments(bundle: Bundle?) {
        val params  = bundle?.getSerializable(PARAM_KEY);
        // With a null bundle functio is null, and the view model still receives 1 below.
        val functio = bundle?.getInt(FUNCT_KEY, 1);
        // Anything other than ElvoLiaOutlineParams is ignored, leaving the view model's params as
        // they were.
        if(params != null && params is ElvoLiaOutlineParams){
            viewModel.setOutlineParams(params, functio ?: 1);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("This method has been deprecated in favor of using the{@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.The OnBackPressedDispatcher controls how back button events are dispatchedto one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Starts generation through the view model taken from the given activity.
     */
    private fun resetOutlineState(activity: ElvoLiaOutlineRelateActivity) {
        val viewModel = activity.getOutlineViewModel()
        viewModel.startGeneration()
    }

    private fun handleBackPress() {
        // True means the fragment consumed the back press; false, or null when no fragment is
        // shown, finishes the activity without popping the fragment back stack.
        val actionHandle  = currentFragment?.onBackPressedAction();
        if(actionHandle == true) {
            return
        }
        finish();
    }

    // 切换 fragment
    @Synchronized
    fun switchFragment(newFragment: ElvoLiaOutlineBaseFragment<*>?) {
        // runCatching swallows any exception from the transaction; currentFragment is assigned
        // last, so a failed switch leaves it unchanged.
        runCatching {
            // Asking for the fragment already shown does nothing.
            if (newFragment != null && newFragment != currentFragment) {
                val transaction = supportFragmentManager.beginTransaction();
                // detach当前的 fragment
                if (currentFragment?.isAdded == true) {
                    transaction.detach(currentFragment!!);
                    // The outgoing fragment is detached and capped at STARTED rather than removed,
                    // so its instance can be attached again later.
                    transaction.setMaxLifecycle(currentFragment!!, Lifecycle.State.STARTED);
                }
                // 确保状态切换完成
                supportFragmentManager.executePendingTransactions();
                // 检查Fragment是否已经添加
                if (newFragment.isAdded || newFragment.isDetached) {
                    // A fragment that was added or detached before is re-attached instead of being
                    // added a second time.
                    transaction.attach(newFragment);
                    transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
                } else {
                    // The fragment's simple class name serves as its tag, so each page type has
                    // one tag.
                    transaction.add(
                        R.id.outline_relate_content_container,
                        newFragment,
                        newFragment.javaClass.simpleName
                    );
                    transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
                }
                // Every switch is pushed to the back stack, although handleBackPress finishes the
                // activity instead of popping it.
                transaction.addToBackStack(null);
                transaction.commit();
                // commit is asynchronous, so currentFragment points to the new page before the
                // transaction has run.
                currentFragment = newFragment;
            }
        }
    }

    // 切换到指定类型的fragment
    override fun changeOutlineFragment(type :ElvoLiaOutlineFragType,args: Bundle?) {
        // Each page type is built once, cached in its field and given this activity as its
        // controller; later requests reuse that instance with its state.
        val fragment = when (type) {
            ElvoLiaOutlineFragType.OR_FRAG_CREATE -> createFragment ?: OutlineCreateFragment().also {
                createFragment = it
                it.setOutlineFragControl(this)
            }
            ElvoLiaOutlineFragType.OR_FRAG_SWEDIT -> swEditFragment ?: OutlineSwEditFragment().also {
                swEditFragment = it
                it.setOutlineFragControl(this)
            }
            ElvoLiaOutlineFragType.OR_FRAG_SMODEL -> modelFragment ?: ModelSelectedFragment().also {
                modelFragment = it
                it.setOutlineFragControl(this)
            }
            ElvoLiaOutlineFragType.OR_FRAG_PPTING -> generatingFragment ?: PptGeneratingFragment().also {
                generatingFragment = it
                it.setOutlineFragControl(this)
            }
        }
        // Args are handed over on every request, even when null or when the fragment is reused.
        fragment.setChangeFragmentArgs(args);
        switchFragment(fragment)
    }

    // 关闭大纲生成关联页面
    override fun selectOutlineType(from: ElvoLiaOutlineFragType) {
        // The originating type is ignored; any call closes the activity.
        finish();
    }

    fun getOutlineViewModel(): OutlineViewModel {
        return viewModel
    }
}
