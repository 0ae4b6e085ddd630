/*
 * Wraps the tablet home tab layout: it installs its own listener on the layout, logs an analytics
 * event for each new selection, then forwards selections and reselections to one optional outside
 * listener.
 */
package com.zalnevan.elvolia.home.tablet

import app.event.AnalyticsTracker

class ElvoLiaHomeTabController(private val homeTabLayout: ElvoLiaHomeTabLayout) {
    interface OnSelectListener {
        fun onTabSelected(tab: ElvoLiaHomeTabTypes?) {}

        fun onTabReselected(tab: ElvoLiaHomeTabTypes?) {}
    }

    private var selectListener: OnSelectListener? = null

    init {
        homeTabLayout.setOnSelectListener(object : OnSelectListener {
            override fun onTabSelected(tab: ElvoLiaHomeTabTypes?) {
                // Only new selections are tracked; reselecting the current tab is forwarded
                // without any event.
                AnalyticsTracker.trackEventWithParam(tab?.eventName)
                selectListener?.onTabSelected(tab)
            }

            override fun onTabReselected(tab: ElvoLiaHomeTabTypes?) {
                selectListener?.onTabReselected(tab)
            }
        })
    }

    fun setSelectListener(listener: OnSelectListener?) {
        this@ElvoLiaHomeTabController.selectListener = listener
    }

    fun setCurrentTab(tab: ElvoLiaHomeTabTypes) {
        homeTabLayout.setCurrentHomeTab(tab)
    }
}
