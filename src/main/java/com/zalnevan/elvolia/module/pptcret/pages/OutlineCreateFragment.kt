/*
 * Shows the progress of outline generation by watching a state shared with the host activity's
 * view model, and swaps between in-progress, finished and failure layouts. Each state code picks
 * one of three visibility helpers. Whether the in-progress view is visible serves as the busy
 * flag: while it is visible, both the system back action and the title back button show a toast
 * instead of leaving. On completion it asks the controller to open the next outline fragment, and
 * on failure a retry button starts generation again.
 */
package com.zalnevan.elvolia.module.pptcret.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.OutlineCreateBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineBaseFragment
import com.zalnevan.elvolia.module.pptcret.constant.ElvoLiaOutlineFragType
import com.dordenia.common.utils.ToastUtils
import outline.OutlineViewModel

class OutlineCreateFragment : ElvoLiaOutlineBaseFragment<OutlineCreateBinding>() {

    /**
     * Scoped to the activity, so this fragment and the others under the same activity read and
     * drive one shared generation state.
     */
    private val mViewModel: OutlineViewModel by activityViewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): OutlineCreateBinding {
        return OutlineCreateBinding.inflate(inflater, container, attachToParent)
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun provideStatusBarView(): View? {
        return binding.outlineCreateStatusBar
    }

    /**
     * Returning true consumes the back press while generation is running; false lets the base
     * class handle it as usual.
     */
    override fun onBackPressedAction(): Boolean {
        if (binding.outlineCreateIngView.isVisible) {
            ToastUtils.showCenterToast("大纲生成中，请勿退出～")
            return true
        }
        return false
    }

    override fun onViewInitialized(view: View) {
        // Each emission is split into a status code and its text; codes other than 0, 1, 2 and -1
        // change nothing.
        mViewModel.state.observe(this) { (code, text) ->
            when (code) {
                // generation started
                0 -> {
                    showCreateContentView()
                    binding.outlineCreateTextView.text = "正在生成..."
                }

                // generation in progress, text holds the content so far
                1 -> {
                    showCreateContentView()
                    binding.outlineCreateTextView.text = text
                    // Scrolls to the bottom after each update so the newest streamed text stays in
                    // view.
                    binding.outlineCreateContentView.fullScroll(View.FOCUS_DOWN)
                }

                // generation finished
                2 -> {
                    showCreateCompleteView()
                    // If there is no controller, the finished view stays on screen and no page
                    // change happens.
                    mFragController?.changeOutlineFragment(ElvoLiaOutlineFragType.OR_FRAG_SWEDIT)
                }

                // generation failed
                -1 -> {
                    showCreateFailureView()
                }
            }
        }

        binding.outlineCreateTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (binding.outlineCreateIngView.isVisible) {
                    ToastUtils.showCenterToast("大纲生成中，请勿退出～")
                } else {
                    mFragController?.selectOutlineType(ElvoLiaOutlineFragType.OR_FRAG_CREATE)
                }
            }
        })

        binding.outlineCreateFailureView.setEmptyImage(R.mipmap.elvolia_image_fileempty)
        binding.outlineCreateFailureView.setEmptyDesc("生成大纲出错了，请重试～")
        binding.outlineCreateFailureView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The in-progress layout is shown before the restart, so back is blocked at once,
                // even before the first new state arrives.
                showCreateContentView()
                mViewModel.startGeneration()
            }
        })
    }

    /**
     * The three helpers each set all three views, so any earlier state is fully replaced.
     */
    private fun showCreateContentView() {
        binding.outlineCreateFailureView.isVisible = false
        binding.outlineCreateContentView.isVisible = true
        binding.outlineCreateIngView.isVisible = true
    }

    private fun showCreateFailureView() {
        binding.outlineCreateFailureView.isVisible = true
        binding.outlineCreateContentView.isVisible = false
        binding.outlineCreateIngView.isVisible = false
    }

    private fun showCreateCompleteView() {
        binding.outlineCreateFailureView.isVisible = false
        binding.outlineCreateContentView.isVisible = true
        binding.outlineCreateIngView.isVisible = false
    }
}
