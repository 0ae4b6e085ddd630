/*
 * Shows the stay dialog, with cancel and confirm buttons and body text taken from
 * protocol_content_for_stay. The service and privacy agreement names inside that text are marked
 * with ProtocolLinkSpan. The content is used as it is, with no app-name placeholder replacement.
 * Handlers passed to the two setters are read from the fields when a debounced click fires, so
 * they may be set before or after onInitializeView runs.
 */
package com.zalnevan.elvolia.splash.protocol

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import app.agreement.ProtocolLinkSpan
import app.binding.ProtocolStayDialogBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.dordenia.common.utils.ResourceUtils
import com.zalnevan.elvolia.R
import com.dordenia.common.app.KiiBaseDialog

class ProtocolStayDialog : KiiBaseDialog<ProtocolStayDialogBinding>() {

    /**
     * These stay null until set, and while null a tap on that button has no effect.
     */
    private var mNegativeClickListener: android.view.View.OnClickListener? = null
    private var mPositiveClickListener: android.view.View.OnClickListener? = null

    override fun inflateBinding(
        inflater: android.view.LayoutInflater,
        parent: android.view.ViewGroup?,
        attachToParent: Boolean
    ): ProtocolStayDialogBinding {
        return ProtocolStayDialogBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: android.os.Bundle?) {
        getBinding().cancelView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: android.view.View?) {
                mNegativeClickListener?.onClick(v)
            }
        })
        getBinding().confirmView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: android.view.View?) {
                mPositiveClickListener?.onClick(v)
            }
        })
        // If this lookup returns null, the highlighter returns null and the content view gets no
        // text.
        val contentString =
            ResourceUtils.getString(R.string.protocol_content_for_stay)
        val serviceAgreementName =
            ResourceUtils.getString(R.string.protocol_service_agreement)
        val privacyAgreementName =
            ResourceUtils.getString(R.string.protocol_privacy_agreement)
        getBinding().contentView.text =
            dealWithHighLightText(
                contentString,
                serviceAgreementName,
                privacyAgreementName
            )
        // Taps on clickable spans in the text only reach those spans once this movement method is
        // installed.
        getBinding().contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setNegativeClickListener(listener: android.view.View.OnClickListener?) {
        mNegativeClickListener = listener
    }

    fun setPositiveClickListener(listener: android.view.View.OnClickListener?) {
        mPositiveClickListener = listener
    }

    /**
     * Returns null for null or empty content. Otherwise each non-empty name gets one span at its
     * first case-sensitive match. For example, "Privacy" in "See Privacy" covers the range 4 to
     * 11. A name that is not found leaves the text without that span.
     */
    private fun dealWithHighLightText(
        content: String?,
        serviceName: String?,
        privacyName: String?
    ): SpannableString? {
        if (content.isNullOrEmpty()) {
            return null
        }
        val spannableString = SpannableString(content)

        if (serviceName.isNullOrEmpty().not() || privacyName.isNullOrEmpty().not()) {
            // 将服务协议、隐私协议内容高亮显示
            if (serviceName.isNullOrEmpty().not()) {
                var start = spannableString.indexOf(serviceName?: "", 0, false)
                if (start != -1) {
                    val end = start + (serviceName?.length ?: 0)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range
                    // outside the span.
                    spannableString.setSpan(
                        ProtocolLinkSpan(0),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            if (privacyName.isNullOrEmpty().not()) {
                var start = spannableString.indexOf(privacyName?: "", 0, false)
                if (start != -1) {
                    val end = start + (privacyName?.length ?: 0)
                    spannableString.setSpan(
                        ProtocolLinkSpan(1),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannableString
    }
}
