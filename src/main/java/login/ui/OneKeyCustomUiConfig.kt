/*
 * Dialog variant that hides the built-in navigation and registers its own XML layout, whose close,
 * WeChat and SMS entries report to the callback. The layout delegate's onViewCreated hands the
 * delegate to bindClickListeners, which finds views through it.
 */
package login.ui

import android.view.View
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.uc.R
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import user.center.UserCenterManager

class OneKeyCustomUiConfig : OneKeyBaseUiConfig() {

    override fun configureLayout(builder: AuthUIConfig.Builder) {
        // With the built-in nav and return button hidden, the layout's close view is the exit
        // path; offsets run top-down: logo 18, number 84, slogan 130, button 168, with privacy 12
        // from the bottom.
        builder.setNavHidden(true) // 隐藏导航
            .setNavReturnHidden(true) // 隐藏系统返回按钮
            .setPrivacyOffsetY_B(12)
            .setLogoOffsetY(18)
            .setNumFieldOffsetY(84)
            .setSloganOffsetY(130)
            .setLogBtnOffsetY(168)
    }

    override fun onAuthRegister(helper: PhoneNumberAuthHelper) {
        // 自定义View
        val customViewConfig = AuthRegisterXmlConfig.Builder().setLayout(
            R.layout.jbuser_onekey_custom_view,
            object : AbstractPnsViewDelegate() {
                override fun onViewCreated(view: View) {
                    handleViewCreated(this@OneKeyCustomUiConfig, this)
                }
            }).build()
        // configure removes earlier XML registrations before calling this, so repeated configure
        // calls keep one custom layout.
        helper.addAuthRegisterXmlConfig(customViewConfig)
    }

    fun bindClickListeners(root: AbstractPnsViewDelegate) {
        // Each handler fetches the callback on click, so a callback set later still receives it;
        // with no callback the click is ignored.
        root.findViewById<View>(R.id.jbuser_onekey_close_view).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                getCallback()?.onBack()
            }
        })
        root.findViewById<View>(R.id.jbuser_onekey_type_wechat_view).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                getCallback()?.onLoginType("wechat")
            }
        })
        root.findViewById<View>(R.id.jbuser_onekey_type_phone_view).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                getCallback()?.onLoginType("sms")
            }
        })

        // Visibility is set in both branches and read once at view creation: logged-in users do
        // not see the SMS entry.
        if (UserCenterManager.isLoggedIn()) {
            root.findViewById<View>(R.id.jbuser_onekey_type_phone_view).visibility = View.GONE
        } else {
            root.findViewById<View>(R.id.jbuser_onekey_type_phone_view).visibility = View.VISIBLE
        }
    }

    companion object {
        private fun handleViewCreated(config: OneKeyCustomUiConfig, root: AbstractPnsViewDelegate) {
            config.bindClickListeners(root)
        }
    }
}
