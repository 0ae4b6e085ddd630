/*
 * Dialog variant that keeps the built-in navigation and return button and uses a shorter 290:400
 * height ratio, e.g. 280 dp wide gives 386 dp high.
 */
package login.ui

import com.mobile.auth.gatewayauth.AuthUIConfig

class OneKeyDefaultUiConfig : OneKeyBaseUiConfig() {

    override fun getDialogHeight(): Int {
        return getDialogWidth() * 400 / 290
    }

    override fun configureLayout(builder: AuthUIConfig.Builder) {
        builder.setNavHidden(false) // 显示导航
            .setNavReturnHidden(false) // 显示系统返回按钮
            .setLogoOffsetY(18)
            .setNumFieldOffsetY(84)
            .setSloganOffsetY(134)
            .setLogBtnOffsetY(174)
            .setPrivacyOffsetY_B(24)
    }
}
