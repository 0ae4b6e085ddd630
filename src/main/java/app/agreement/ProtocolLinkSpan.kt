/*
 * Makes agreement text clickable: a tap opens the user agreement, privacy policy or disclaimer
 * page, chosen by the type given at construction, and any other type does nothing. The link is
 * drawn in the project color with no underline.
 */
package app.agreement

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalnevan.elvolia.R
import com.dordenia.common.utils.ResourceUtils
import app.agreement.AgreementLinks

/**
 * 协议链接点击事件
 */
class ProtocolLinkSpan(private val type: Int) : ClickableSpan() {

    companion object ProtocolSpanCompanion {
        // 用户协议
        const val TYPE_USER_AGREEMENT = 0
        // 隐私政策
        const val TYPE_PRIVACY_POLICY = 1
        // 免责声明
        const val TYPE_DISCLAIMER = 2
    }

    override fun onClick(widget: View) {

        when (type) {
            TYPE_USER_AGREEMENT -> AgreementLinks.openUserAgreement()
            TYPE_PRIVACY_POLICY -> AgreementLinks.openPrivacyPolicy()
            TYPE_DISCLAIMER -> AgreementLinks.openDisclaimer()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ResourceUtils.getColor(R.color.project_color)
        ds.isUnderlineText = false
    }
}
