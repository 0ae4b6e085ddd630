/*
 * Takes the user through the privacy agreement prompt and reports the outcome through
 * ProtocolCallback. showIfNeeded calls onAgreed at once when PrivacyGate already records
 * agreement; otherwise it opens the first dialog. Declining the first dialog opens a second one.
 * Agreeing in either dialog records agreement before calling onAgreed, and only declining the
 * second calls onDeclined.
 */
package app.agreement

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalnevan.elvolia.splash.protocol.ProtocolKindlyDialog
import com.zalnevan.elvolia.splash.protocol.ProtocolStayDialog
import privacy.PrivacyGate

/**
 * 隐私协议弹窗管理，回调用户协议是否同意结果
 */
class ProtocolDialogManager {

    /**
     * Read when a button is pressed, so a listener set after a dialog opens still gets the result.
     * With no listener set, the result is dropped.
     */
    private var listener: ProtocolCallback? = null

    fun setListener(callback: ProtocolCallback?) {
        this.listener = callback
    }

    /**
     * 显示协议弹窗，若用户已(同意)过则直接回调 [ProtocolCallback.onAgreed]
     */
    fun showIfNeeded(fragmentActivity: FragmentActivity) {
        if (PrivacyGate.isAgreed()) {
            listener?.onAgreed()
            return
        }
        val fragmentManager = fragmentActivity.supportFragmentManager
        showKindlyDialog(fragmentManager)
    }

    fun showKindlyDialog(fragmentManager: FragmentManager) {
        val kindlyDialog = ProtocolKindlyDialog()
        kindlyDialog.setCancelOutside(false)
        kindlyDialog.setNegativeClickListener {
            kindlyDialog.dismissAllowingStateLoss()
            showStayDialog(fragmentManager)
        }
        kindlyDialog.setPositiveClickListener {
            kindlyDialog.dismissAllowingStateLoss()
            // Agreement is stored before the callback, so a listener that checks
            // PrivacyGate.isAgreed() sees true.
            PrivacyGate.markAgreed()
            listener?.onAgreed()
        }
        kindlyDialog.show(
            fragmentManager,
            "protocol_first"
        )
    }

    fun showStayDialog(fragmentManager: FragmentManager) {
        val stayDialog = ProtocolStayDialog()
        stayDialog.setCancelOutside(false)
        stayDialog.setNegativeClickListener {
            stayDialog.dismissAllowingStateLoss()
            // Declining records nothing, so the next showIfNeeded starts again with the first
            // dialog.
            listener?.onDeclined()
        }
        stayDialog.setPositiveClickListener {
            stayDialog.dismissAllowingStateLoss()
            PrivacyGate.markAgreed()
            listener?.onAgreed()
        }
        stayDialog.show(
            fragmentManager,
            "protocol_stay"
        )
    }

    interface ProtocolCallback {
        fun onAgreed()
        fun onDeclined()
    }
}
