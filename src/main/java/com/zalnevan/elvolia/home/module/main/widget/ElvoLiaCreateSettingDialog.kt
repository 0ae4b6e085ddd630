/*
 * Shows a dialog that edits the stored create settings through a language spinner and a reporter
 * text field. The spinner lists every ElvoLiaLanguage entry. The settings object is read from
 * ElvoLiaCreateSettingStore once, when the dialog instance is built. Spinner changes only update
 * mSelectLang. Nothing is written until confirm, which copies the pending language and the
 * reporter text into that object and assigns it back to the store. Cancel writes nothing. Both
 * buttons dismiss the dialog first and then call the optional listener.
 */
package com.zalnevan.elvolia.home.module.main.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.dordenia.common.widget.DebouncedClickListener

import app.binding.DialogCreateSettingBinding
import app.home.helper.ElvoLiaCreateSettingStore

import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.basetool.constant.ElvoLiaLanguage
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.DimensionUtils

class ElvoLiaCreateSettingDialog : KiiBaseDialog<DialogCreateSettingBinding>() {
    /**
     * Captured at construction, so the dialog shows the store as it was then. Confirm mutates this
     * same object before reassigning it.
     */
    private val mSettings = ElvoLiaCreateSettingStore.setting

    private val mLanguage = ElvoLiaLanguage.entries
    /**
     * Pending language value; it starts from the stored setting and is committed only on confirm.
     */
    private var mSelectLang = mSettings.language

    private var mListener: CreateSettingListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCreateSettingBinding {
        return DialogCreateSettingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getDialogWidth(): Int {
        // Leaves 40dp of margin on each side. For example, at density 3 a 1080px-wide screen gives
        // 1080 - 240 = 840px.
        return (AppInfo.getScreenWidth() - DimensionUtils.dpToPxValue(80)).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Dismisses before saving and notifying, so the listener runs after the dialog has
                // been asked to close.
                dismissAllowingStateLoss()

                mSettings.language = mSelectLang
                // An empty field stores an empty string rather than null.
                mSettings.reporter = binding.reporterEdit.text?.toString()
                // Writes the updated object back through the store's setting property.
                ElvoLiaCreateSettingStore.setting = mSettings

                mListener?.onConfirm()
            }
        })
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()

                mListener?.onCancel()
            }
        })

        // Stays at 0, the first entry, when no language's value equals the stored one.
        var selectedIndex = 0
        val spinnerData = ArrayList<String>()
        for (i in mLanguage.indices) {
            val lang = mLanguage[i]
            spinnerData.add(lang.displayName)
            if (lang.value == mSettings.language) {
                selectedIndex = i
            }
        }
        val adapter = ArrayAdapter(requireContext(), R.layout.elvolia_item_language_select, spinnerData)
        adapter.setDropDownViewResource(R.layout.elvolia_item_language_select)
        binding.languageSpinner.adapter = adapter
        // Spinner positions line up with mLanguage indices because spinnerData was filled in the
        // same order, which onItemSelected relies on.
        binding.languageSpinner.setSelection(selectedIndex)
        binding.languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                mSelectLang = mLanguage[pos].value
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // A null reporter leaves the field empty.
        binding.reporterEdit.setText(mSettings.reporter)
    }

    fun setListener(listener: ElvoLiaCreateSettingDialog.CreateSettingListener?){
        mListener = listener
    }

    /**
     * Both methods have empty default bodies, so an implementer can override just one.
     */
    interface CreateSettingListener {
        fun onConfirm(){}
        fun onCancel(){}
    }

}
