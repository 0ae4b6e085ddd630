/*
 * Bottom-sheet dialog where the user pastes or types an outline in one of two formats, a numbered
 * list or Markdown headings, and hands the parsed result to a caller. One flag, mCurListT, holds
 * the chosen format. The two tab clicks set it, and onOutlineTabChangedAction then swaps the hint,
 * clears the text and updates the tab highlight. The example and generate actions also read the
 * flag. Generate trims the text, parses it with ElvoLiaOutlineParseHelper and forwards a non-null
 * result through the OutlineCallback registered with setCallback, which also hears about every
 * dismissal.
 */
package com.zalnevan.elvolia.home.module.main.widget

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.widget.DebouncedClickListener
import app.binding.DialogGenWithOutlBinding
import app.home.helper.ElvoLiaOutlineParseHelper
import com.zalnevan.elvolia.ElvoLiaResources
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils

internal class ElvoLiaGenWithOutlDialog : KiiBaseDialog<DialogGenWithOutlBinding>() {

    /**
     * Host contract: from the code shown here, onOutlineParsed only receives non-null parse
     * results, and onDismissed fires from onDismiss on every dismissal, including the close
     * button's.
     */
    interface OutlineCallback {
        fun onOutlineParsed(data: ElvoLiaOutlineData?)
        fun onDismissed()
    }

    /**
     * True selects the numbered-list format and false selects Markdown; it starts true, so the
     * first onOutlineTabChangedAction call shows the list tab.
     */
    private var mCurListT = true

    /**
     * The hints show each format's shape: a title line, then "1." chapters with "1.1" sub-items,
     * versus "#", "##" and "###" heading levels.
     */
    private val mListHint = "粘贴你的多级列表大纲，大纲内容将全部引用，不会改写\n\nPPT标题\n1.章节标题\n1.1子章节标题\n1.2子章节标题\n1.3子章节标题\n2.章节标题\n2.1子章节标题\n2.2子章节标题\n2.3子章节标题"
    private val mMarkHint = "粘贴你的Markdown大纲，大纲内容将全部引用，不会改写\n\n# PPT标题\n## 章节标题\n### 子章节标题\n### 子章节标题\n### 子章节标题\n## 章节标题\n### 子章节标题\n### 子章节标题\n### 子章节标题"

    private var mCallback: OutlineCallback? = null

    /**
     * The same sample outline is given in both formats, and the example button writes whichever
     * one matches the active tab into the editor.
     */
    private val mListExample =
        "社交媒体营销制胜之道\n1.社交媒体营销概述\n1.1定义与重要性\n1.2主要平台特点\n2.目标受众分析\n2.1用户画像构建\n2.2需求痛点挖掘\n3.内容策略制定\n3.1创意内容设计\n3.2发布频率规划\n4.互动运营技巧\n4.1粉丝互动方法\n4.2热点借势策略\n5.数据监测优化\n5.1关键指标分析\n5.2策略迭代调整\n6.案例实战解析\n6.1成功案例拆解\n6.2常见误区规避"
    private val mMarkExample =
        "# 社交媒体营销制胜之道\n## 社交媒体营销概述\n### 定义与重要性\n### 主要平台特点\n## 目标受众分析\n### 用户画像构建\n### 需求痛点挖掘\n## 内容策略制定\n### 创意内容设计\n### 发布频率规划\n## 互动运营技巧\n### 粉丝互动方法\n### 热点借势策略\n## 数据监测优化\n### 关键指标分析\n### 策略迭代调整\n## 案例实战解析\n### 成功案例拆解\n### 常见误区规避"

    override fun getDialogStyle(): Int {
        return ElvoLiaResources.style.Theme_JBBottomDialog
    }

    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return ElvoLiaResources.style.JBBottomDialogAnimation
    }

    /**
     * The base dismissal runs first, then the host is told, whatever caused the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCallback?.onDismissed()
    }

    /**
     * Wires every button through DebouncedClickListener, then applies the initial tab state.
     */
    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {

        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.titleOutlineTextTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mCurListT = true
                onOutlineTabChangedAction()
            }
        })

        binding.titleOutlineMarkdTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mCurListT = false
                onOutlineTabChangedAction()
            }
        })

        // This overwrites anything already typed.
        binding.exampleView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (mCurListT) {
                    binding.editView.setText(mListExample)
                } else {
                    binding.editView.setText(mMarkExample)
                }
            }
        })

        binding.pasteView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Nothing happens when the dialog has no context.
                this@ElvoLiaGenWithOutlDialog.context?.let { ctx ->
                    // Clipboard access may throw; failures are ignored
                    runCatching {
                        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val content = clipboard?.primaryClip?.getItemAt(0)?.text
                        if (!content.isNullOrEmpty()) {
                            binding.editView.setText(content)
                        }
                    }
                }
            }
        })

        binding.clearView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.editView.setText("")
            }
        })

        binding.generateButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                startToParseOutlineAndContinue()
            }
        })

        // Run once at setup so the hint and tab highlight match the starting flag; it also clears
        // the editor.
        onOutlineTabChangedAction()
    }

    /**
     * Passing null removes the callback, so later parses and dismissals go unreported.
     */
    fun setCallback(callback: OutlineCallback?) {
        mCallback = callback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogGenWithOutlBinding {
        return DialogGenWithOutlBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Every tab tap discards the current text, even a tap on the tab that is already selected.
     */
    private fun onOutlineTabChangedAction() {
        if (mCurListT) {
            binding.editView.hint = mListHint
            binding.editView.setText("")
            binding.titleOutlineTextTab.isSelected = true
            binding.titleOutlineMarkdTab.isSelected = false
            binding.titleOutlineTextInd.visibility = View.VISIBLE
            binding.titleOutlineMarkdInd.visibility = View.INVISIBLE
        } else {
            binding.editView.hint = mMarkHint
            binding.editView.setText("")
            binding.titleOutlineTextTab.isSelected = false
            binding.titleOutlineMarkdTab.isSelected = true
            binding.titleOutlineTextInd.visibility = View.INVISIBLE
            binding.titleOutlineMarkdInd.visibility = View.VISIBLE
        }
    }

    /**
     * Example: on the Markdown tab, "  # T\n## A \n" trims to "# T\n## A" and reaches the parser.
     * Whitespace-only input trims to empty and only shows the toast. On success the dialog is not
     * dismissed here.
     */
    private fun startToParseOutlineAndContinue() {
        val outline = binding.editView.text?.trim()?.toString()
        if (outline.isNullOrEmpty()) {
            ToastUtils.showToast("请输入大纲内容～")
            return
        }

        // The second argument is the negated list flag, so it is true on the Markdown tab. A null
        // return is treated as a format error and stops before the callback.
        val outlineData = ElvoLiaOutlineParseHelper.parseOutline(outline, mCurListT.not())
        if (outlineData == null) {
            ToastUtils.showToast("输入的大纲格式有误～")
            return
        }

        mCallback?.onOutlineParsed(outlineData)
    }
}
