/*
 * Shows an outline for editing and lets the user move on from it, all through the activity-scoped
 * OutlineViewModel. Each change to the view model's outline data rewrites the title view and the
 * chapter list in a ChapterAdapter-backed RecyclerView. A chapter action opens an edit dialog, and
 * its callbacks lead to view-model edits or a delete confirmation. The recreate button and the
 * next-step button ask mFragController to switch pages and may start generation. Back presses from
 * the system or the title bar open an exit-confirmation dialog.
 */
package com.zalnevan.elvolia.module.pptcret.pages

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OutlineSwEditFragmentBinding
import com.dordenia.common.widget.DebouncedClickListener
import elvolia.outline.ChapterAdapter
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineBaseFragment
import com.zalnevan.elvolia.module.pptcret.constant.ElvoLiaOutlineFragType
import com.zalnevan.elvolia.module.pptcret.widget.ElvoLiaOutlineEditDialog
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import outline.OutlineViewModel

/**
 * 大纲编辑页面
 */
class OutlineSwEditFragment : ElvoLiaOutlineBaseFragment<OutlineSwEditFragmentBinding>() {
    /**
     * Scoped to the activity, so the outline state is shared with the other outline pages and
     * survives switching between them.
     */
    private val mViewModel: OutlineViewModel by activityViewModels()
    /**
     * Created in onViewInitialized and null until then, so the safe calls on it do nothing before
     * setup.
     */
    private var mOCAdapter: ChapterAdapter? = null

    private fun refreshOutlineContentView() {
        // When outlineData is null, both views keep whatever they showed before.
        val outlineData = mViewModel.outlineData ?: return
        binding.pptTitleView.text = outlineData.title
        mOCAdapter?.replaceItems(outlineData.chapters)
    }

    /**
     * The pos and position values reach deleteChapter unchanged, and only on confirm; cancelling
     * leaves the outline untouched.
     */
    private fun showDeleteTipsDialogAction(pos: Int, position: Int) {
        val dialog = ElvoLiaUsualImageDialog()
        dialog.setTitleString("确定删除")
        dialog.setContentString("删除后不能恢复，需手动添加大纲，确定删除吗？")
        dialog.setOnDialogCallback(object : ElvoLiaUsualImageDialog.OnDialogCallback {
            override fun onConfirm(value: Boolean) {
                mViewModel.deleteChapter(pos, position)
            }

            override fun onCancel() {
                super.onCancel()
            }
        })
        dialog.show(childFragmentManager, "delete_tips")
    }

    private fun startShowExitTipsDialog() {
        val dialog = ElvoLiaUsualImageDialog()
        dialog.setShowTitle(false)
        dialog.setContentString("PPT还未生成，是否退出？")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setShowCancel(true)
        dialog.setOnDialogCallback(object : ElvoLiaUsualImageDialog.OnDialogCallback {
            override fun onConfirm(value: Boolean) {
                mFragController?.selectOutlineType(ElvoLiaOutlineFragType.OR_FRAG_SWEDIT)
            }

            override fun onCancel() {
                super.onCancel()
            }
        })
        dialog.show(childFragmentManager, "exit_dialog")
    }

    private fun startToReCreateOutlineAction() {
        // The page switch is requested before generation starts.
        mFragController?.changeOutlineFragmentWithDefaults(ElvoLiaOutlineFragType.OR_FRAG_CREATE)
        mViewModel.startGeneration()
    }

    private fun startToShowMoreDialog(pos: Int, position: Int) {
        val dialog = ElvoLiaOutlineEditDialog()
        dialog.setCurrentLevel(pos, position)
        dialog.setCallback(object : ElvoLiaOutlineEditDialog.OutlineEditCallback {
            override fun onInsert(pos: Int, position: Int) {
                showDeleteTipsDialogAction(pos, position)
            }

            override fun onDelete(pos: Int, position: Int) {
                mViewModel.addSubChapter(pos, position)
            }

            override fun onConfirm(pos: Int, position: Int) {
                mViewModel.insertChapterAfter(pos, position)
            }
        })
        dialog.show(childFragmentManager, "more_op")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?, attachToRoot: Boolean
    ): OutlineSwEditFragmentBinding {
        return OutlineSwEditFragmentBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Returns true for every back press, after the exit dialog has been opened.
     */
    override fun onBackPressedAction(): Boolean {
        startShowExitTipsDialog()
        return true
    }

    override fun isStatusBarDarkMode(): Boolean = true
    override fun provideStatusBarView(): View? = binding.statusBar

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized(view: View) {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                onBackPressedAction()
            }
        })
        binding.recreateView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                startToReCreateOutlineAction()
            }
        })
        // The label is chosen once, when the view is set up, and is not updated if the input text
        // changes later.
        if (mViewModel.hasInputText()) {
            binding.nextStepView.text = "下一步：生成PPT"
        } else {
            binding.nextStepView.text = "下一步：选择模版"
        }
        binding.nextStepView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Saving runs first so the params hold the edited outline before the next page is
                // chosen.
                mViewModel.saveOutlineToParams()
                // With null or empty modelIds the user goes to template selection, while any ids
                // lead to the generating page and start PPT generation.
                if (mViewModel.outlineParams.modelIds.isNullOrEmpty()) {
                    mFragController?.changeOutlineFragmentWithDefaults(ElvoLiaOutlineFragType.OR_FRAG_SMODEL)
                } else {
                    mFragController?.changeOutlineFragmentWithDefaults(ElvoLiaOutlineFragType.OR_FRAG_PPTING)
                    mViewModel.startPptGeneration()
                }
            }
        })

        mOCAdapter = ChapterAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mOCAdapter
        // Adapter callbacks carry pos and position, which pass unchanged through the edit dialog
        // into the view-model calls.
        mOCAdapter?.setListener(object : ChapterAdapter.ChapterListener {
            override fun onChapterAction(pos: Int, position: Int) {
                startToShowMoreDialog(pos, position)
            }
        })

        // The emitted value is ignored, and the refresh re-reads outlineData instead. Using the
        // fragment as lifecycle owner stops updates while it is inactive.
        mViewModel.outline.observe(this) {
            refreshOutlineContentView()
        }
    }
}
