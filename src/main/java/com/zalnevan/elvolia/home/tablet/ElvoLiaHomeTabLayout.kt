/*
 * Tablet home tab bar with four tab views. Each click goes through onTabClicked, which compares
 * the clicked tab with the remembered current one. It then tells the single listener whether this
 * was a new selection or a reselection, and repaints the selected flags. setCurrentHomeTab changes
 * the current tab and repaints without calling the listener, so switches made in code cause no
 * callbacks or analytics.
 */
package com.zalnevan.elvolia.home.tablet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordenia.common.widget.DebouncedClickListener
import app.binding.HomeTabletViewBinding

class ElvoLiaHomeTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = HomeTabletViewBinding.inflate(LayoutInflater.from(context), this@ElvoLiaHomeTabLayout)

    private var selectListener: ElvoLiaHomeTabController.OnSelectListener? = null
    /**
     * Starts as the home tab, but no view is marked selected until updateTabStates runs through a
     * click or setCurrentHomeTab; a first click on home counts as a reselection.
     */
    private var currentTab: ElvoLiaHomeTabTypes = ElvoLiaHomeTabTypes.TAB_TYPE_HOME

    init {
        binding.homeTabView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                onTabClicked(ElvoLiaHomeTabTypes.TAB_TYPE_HOME)
            }
        })
        binding.fileTabView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                onTabClicked(ElvoLiaHomeTabTypes.TAB_TYPE_FILE)
            }
        })
        binding.modelTabView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                onTabClicked(ElvoLiaHomeTabTypes.TAB_TYPE_MODEL)
            }
        })
        binding.mineTabView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                onTabClicked(ElvoLiaHomeTabTypes.TAB_TYPE_MINE)
            }
        })
    }

    /**
     * currentTab is assigned before the listener is called, so the listener already sees the new
     * tab as current.
     */
    private fun onTabClicked(newTab: ElvoLiaHomeTabTypes) {
        if (currentTab != newTab) {
            currentTab = newTab
            selectListener?.onTabSelected(newTab)
        } else {
            selectListener?.onTabReselected(currentTab)
        }
        updateTabStates()
    }

    /**
     * Each view is selected only when its tab is current; a tab type without a view here leaves
     * all four unselected.
     */
    fun updateTabStates() {
        binding.homeTabView.isSelected = currentTab == ElvoLiaHomeTabTypes.TAB_TYPE_HOME
        binding.fileTabView.isSelected = currentTab == ElvoLiaHomeTabTypes.TAB_TYPE_FILE
        binding.modelTabView.isSelected = currentTab == ElvoLiaHomeTabTypes.TAB_TYPE_MODEL
        binding.mineTabView.isSelected = currentTab == ElvoLiaHomeTabTypes.TAB_TYPE_MINE
    }

    fun setCurrentHomeTab(tab: ElvoLiaHomeTabTypes) {
        currentTab = tab
        updateTabStates()
    }

    fun setOnSelectListener(listener: ElvoLiaHomeTabController.OnSelectListener?) {
        this@ElvoLiaHomeTabLayout.selectListener = listener
    }
}
