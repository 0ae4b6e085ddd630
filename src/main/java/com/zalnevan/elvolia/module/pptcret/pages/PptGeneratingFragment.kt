/*
 * Shows the screen seen while a PPT is being generated. It reacts to progress pairs from the
 * activity-scoped OutlineViewModel by updating the text, the progress bar and the retry button,
 * and it opens the detail screen once generation ends. The retry button's visibility doubles as
 * the failure flag: the back key and the title back button both check it to decide between
 * offering an exit dialog and showing a "please wait" toast.
 */
package com.zalnevan.elvolia.module.pptcret.pages

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.PptGeneratingBinding
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineBaseFragment
import com.zalnevan.elvolia.module.pptcret.constant.ElvoLiaOutlineFragType
import com.zalnevan.elvolia.module.pptdetl.ElvoLiaDetailShowActivity
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.DebouncedClickListener
import outline.OutlineViewModel

class PptGeneratingFragment : ElvoLiaOutlineBaseFragment<PptGeneratingBinding>() {

    /**
     * Scoped to the activity, so this fragment shares outlineData, progress and documentPath with
     * the other outline pages of the same activity.
     */
    private val mViewModel: OutlineViewModel by activityViewModels()

    private fun showExitPptGeneratingDialog() {
        val dialog = ElvoLiaUsualImageDialog()
        dialog.setShowTitle(false)
        dialog.setContentString("PPT还未生成，是否退出？")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setShowCancel(true)
        dialog.setOnDialogCallback(object : ElvoLiaUsualImageDialog.OnDialogCallback {
            override fun onConfirm(showedTag: Boolean) {
                // Confirming does not finish the activity. It switches the outline controller to
                // the OR_FRAG_PPTING page, which is the same call the finished branch of the
                // progress observer makes.
                mFragController?.selectOutlineType(ElvoLiaOutlineFragType.OR_FRAG_PPTING)
            }
        })
        dialog.show(childFragmentManager, "exit_dialog")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): PptGeneratingBinding {
        return PptGeneratingBinding.inflate(inflater, container, attachToParent)
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun provideStatusBarView(): View? {
        return binding.statusViewHolder
    }

    /**
     * Returns true in both branches. Leaving is only offered through the dialog, and only after a
     * failure has made the retry button visible.
     */
    override fun onBackPressedAction(): Boolean {
        if (binding.pptGeneratingRetryButton.visibility == View.VISIBLE) {
            showExitPptGeneratingDialog()
        } else {
            ToastUtils.showShortToast("PPT生成中，请勿退出～")
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized(view: View) {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (binding.pptGeneratingRetryButton.visibility == View.VISIBLE) {
                    showExitPptGeneratingDialog()
                } else {
                    ToastUtils.showShortToast("PPT生成中，请勿退出～")
                }
            }
        })
        // Falls back to the placeholder title when outlineData is null or its title is null.
        binding.titleView.text = mViewModel.outlineData?.title ?: "PPT正在生成..."
        // The pair's first value is a status code. 1 means in progress and second is the done fraction
        // (0 to 1, the bar shows percent). 3 means failure. Any other code counts as finished, which opens the detail screen
        // with documentPath and switches the outline page.
        mViewModel.progress.observe(this) {
            if (it.first == 1) {
                binding.descView.text = "AI正在生成..."
                binding.pptGeneratingRetryButton.visibility = View.GONE
                // For example, a fraction of 0.25 becomes 25f on the bar.
                binding.progressView.setProgress(it.second * 100)
            } else if (it.first == 3) {
                binding.descView.text = "PPT生成出了点小问题～"
                binding.pptGeneratingRetryButton.visibility = View.VISIBLE
                // Resets the bar to zero so a later retry starts from an empty bar.
                binding.progressView.setProgress(0.toFloat())
            } else {
                binding.descView.text = "AI正在生成..."
                binding.pptGeneratingRetryButton.visibility = View.GONE
                ElvoLiaDetailShowActivity.start(context, mViewModel.documentPath)
                mFragController?.selectOutlineType(ElvoLiaOutlineFragType.OR_FRAG_PPTING)
            }
        }
        binding.pptGeneratingRetryButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // This only restarts generation. The view updates again through the progress
                // observer above.
                mViewModel.startPptGeneration()
            }
        })
    }

}
