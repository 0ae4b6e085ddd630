/*
 * Builds the agreement page URLs from AppConfig's base URL and opens them in the app's web view
 * activity with a localized title. Every open call goes through open, which uses the top activity
 * as the starting context and falls back to the application context when no activity is on the
 * stack.
 */
package app.agreement

import app.activity.ActivityStack
import app.http.AppConfig
import com.dordenia.common.app.AppContext
import com.dordenia.common.utils.ResourceUtils
import com.zalnevan.elvolia.R
import android.content.Intent
import com.dordenia.common.utils.ApkInstaller

/**
 * The agreement pages the app links to (user agreement, privacy policy, disclaimer, VIP service),
 * served by the app's server under /pages/, and opening them in the app's web view.
 */
object AgreementLinks {

    private fun pageUrl(name: String): String {
        // Trailing slashes are trimmed from the base so the path joins with exactly one slash: a
        // base ending in "/" and the name "privacy" give <base>/pages/privacy.html.
        return AppConfig.getBaseUrl().trimEnd('/') + "/pages/" + name + ".html"
    }

    fun getUserUrl(): String = pageUrl("user_agreement")

    fun getPrivacyUrl(): String = pageUrl("privacy")

    fun getVipUrl(): String = pageUrl("vip_service")

    fun getDisclaimerUrl(): String = pageUrl("disclaimer")

    fun openUserAgreement() {
        open(getUserUrl(), ResourceUtils.getString(R.string.protocol_service_agreement))
    }

    fun openPrivacyAgreement() {
        open(getPrivacyUrl(), ResourceUtils.getString(R.string.protocol_privacy_agreement))
    }

    fun openPrivacyPolicy() {
        // Opens the same page with the same title as openPrivacyAgreement.
        openPrivacyAgreement()
    }

    fun openDisclaimer() {
        open(getDisclaimerUrl(), ResourceUtils.getString(R.string.protocol_disclaimer_title))
    }

    /**
     * Opens the page in ElvoLiaWebViewActivity (named by class name, with its extras
     * webview_data_title / webview_data_url).
     */
    private fun open(url: String, title: String?) {
        val context = ActivityStack.getTopActivity() ?: AppContext.getContext()
        // The string must match the web view activity's fully qualified class name, because the
        // target is resolved only at run time.
        val intent = Intent().setClassName(context, WEB_VIEW_ACTIVITY)
            .putExtra("webview_data_title", title)
            .putExtra("webview_data_url", url)
        ApkInstaller.startActivitySafely(context, intent)
    }

    private const val WEB_VIEW_ACTIVITY = "com.zalnevan.elvolia.module.webview.ElvoLiaWebViewActivity"
}
