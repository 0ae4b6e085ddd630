/*
 * Fills in the about-us screen after its binding is created. The title text comes from resources,
 * and the back arrow finishes the activity. Each of the two agreement rows starts
 * ElvoLiaWebViewActivity with a URL from AgreementLinks and a page title read from string
 * resources.
 */
package com.zalnevan.elvolia.home.module.mine

import android.view.LayoutInflater
import android.view.View
import app.agreement.AgreementLinks
import app.binding.AboutUsBinding
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.ElvoLiaResources
import com.zalnevan.elvolia.module.webview.ElvoLiaWebViewActivity

/**
 * "About us": the ICP record text and the rows that open the user agreement and the privacy
 * policy in the app's web page.
 */
class ElvoLiaAboutUsActivity : KiiBaseActivity<AboutUsBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): AboutUsBinding {
        return AboutUsBinding.inflate(inflater)
    }

    /**
     * The statusBar view from the layout is the view this screen hands to the base class for the
     * top inset.
     */
    override fun getTopInsetView(): View? {
        return binding.statusBar
    }

    /**
     * This returns true unconditionally, so this screen always asks the base class for a light
     * status bar.
     */
    override fun shouldStatusBarLight(): Boolean {
        return true
    }

    override fun setupContentView() {
        binding.titleView.text = getString(ElvoLiaResources.string.aboutus_title_string)
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        // The URL and the page title are fetched when the row is tapped, not when the screen is
        // built.
        binding.protocolContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ElvoLiaWebViewActivity.start(
                    this@ElvoLiaAboutUsActivity,
                    AgreementLinks.getUserUrl(),
                    getString(ElvoLiaResources.string.aboutus_user_protocol_string)
                )
            }
        })
        binding.secretContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ElvoLiaWebViewActivity.start(
                    this@ElvoLiaAboutUsActivity,
                    AgreementLinks.getPrivacyUrl(),
                    getString(ElvoLiaResources.string.aboutus_secret_privacy_string)
                )
            }
        })
    }
}
