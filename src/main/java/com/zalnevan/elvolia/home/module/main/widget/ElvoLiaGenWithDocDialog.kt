/*
 * Bottom sheet that lets the user pick a document and a language, then hands both to the caller
 * for generation. It switches between a ready view and a file view. Tapping the ready view asks
 * the callback to pick a file. The host must deliver the chosen file through onGetDocResultAction,
 * which rejects files over 10 MB and otherwise shows the file view. Generate needs a selected file
 * that still exists and passes it with the language, leaving the dialog open. Close and
 * file-cancel delete the selected file, and onDismissed fires on every dismissal.
 */
package com.zalnevan.elvolia.home.module.main.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.GenWithDocBinding

import com.dordenia.common.widget.DebouncedClickListener

import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.basetool.constant.ElvoLiaLanguage
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils

import java.io.File

class ElvoLiaGenWithDocDialog : KiiBaseDialog<GenWithDocBinding>() {

    private var mCallback: GenWithDocListener? = null

    private var mSelectFile: File? = null
    /**
     * Defaults to Chinese, and the radio group is checked from this value when the view is set up.
     */
    private var mSelectLang: ElvoLiaLanguage = ElvoLiaLanguage.CHINESE

    private fun showReadyView() {
        binding.readyContainer.visibility = View.VISIBLE
        binding.fileContainer.visibility = View.GONE
    }

    private fun showFileView() {
        binding.readyContainer.visibility = View.GONE
        binding.fileContainer.visibility = View.VISIBLE
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): GenWithDocBinding {
        return GenWithDocBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_JBBottomDialog
    }

    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.JBBottomDialogAnimation
    }

    /**
     * Runs on every dismissal, including the close button, so the callback always learns the sheet
     * has gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCallback?.onDismissed()
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Close removes the picked file from disk before dismissing, whereas generate
                // leaves it in place.
                FileUtils.deleteFile(mSelectFile)
                mSelectFile = null
                dismissAllowingStateLoss()
            }
        })

        binding.readyContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mCallback?.onPickFile()
            }
        })

        binding.fileCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Deletes the file and clears the selection so generate is refused until a new
                // file arrives.
                FileUtils.deleteFile(mSelectFile)
                mSelectFile = null
                showReadyView()
            }
        })
        binding.fileReselectView.setOnClickListener(object : DebouncedClickListener() {
            // Reselect keeps the current file selected until a new result replaces it.
            override fun onDebouncedClick(v: View?) {
                mCallback?.onPickFile()
            }
        })

        binding.languageGroup.check(if (mSelectLang == ElvoLiaLanguage.CHINESE) R.id.gwd_language_chinese else R.id.gwd_language_english)
        // Any checked id other than the Chinese button maps to English.
        binding.languageGroup.setOnCheckedChangeListener { group, checkedId ->
            mSelectLang = if(checkedId == R.id.gwd_language_chinese) ElvoLiaLanguage.CHINESE else ElvoLiaLanguage.ENGLISH
        }

        binding.generateButton.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // Also catches a file that has since been deleted from disk.
                if(mSelectFile == null || !mSelectFile!!.exists()){
                    ToastUtils.showToast("请先选择文档")
                    return
                }
                mCallback?.onGenerate(mSelectFile, mSelectLang)
            }
        })

        // The sheet always opens in the ready view, whatever mSelectFile holds.
        showReadyView()
    }

    /**
     * Touches binding, so it must be called after the view is initialized. A null result is
     * ignored and leaves any current selection as it was.
     */
    fun onGetDocResultAction(file: File?) {
        if(file == null) {
            return
        }
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A larger file is deleted, and the
        // previous selection, if any, is kept.
        if(file.length() > 10.0f * 1024 * 1024){
            ToastUtils.showToast("选择的文件过大，请重新选择")
            FileUtils.deleteFile(file)
            return
        }

        mSelectFile = file
        binding.fileNameView.text = file.name
        showFileView()
    }


    fun setCallback(callback: GenWithDocListener?) {
        mCallback = callback
    }


    interface GenWithDocListener {
        fun onPickFile()
        fun onGenerate(file: File?, language: ElvoLiaLanguage)
        fun onDismissed()
    }

}
