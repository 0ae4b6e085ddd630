/*
 * Builds the look of a one-key phone login dialog and routes its events to a OneKeyLoginCallback.
 * configure drives the order: it clears earlier registrations, lets the subclass register views,
 * installs a click listener, then fills one builder with the subclass layout followed by the
 * shared styling. Dialog width and height can be overridden, and the login button width follows
 * the width.
 */
package login.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import com.dordenia.common.app.AppContext
import com.dordenia.common.utils.ResourceUtils
import com.zalnevan.uc.R
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.JsonUtils
import com.dordenia.common.utils.UIUtils
import kotlin.math.min
import user.center.UserCenterManager

abstract class OneKeyBaseUiConfig {

    /**
     * Read when an event arrives, so a callback set after configure still gets later events; while
     * null, events are dropped.
     */
    @JvmField
    var mCallback: OneKeyLoginCallback? = null

    @JvmField
    val mContext: Context = AppContext.getContext()

    abstract fun configureLayout(builder: AuthUIConfig.Builder)

    /**
     * dialog width in dp: 80% of the screen width, at most 280
     */
    open fun getDialogWidth(): Int {
        // Pixels become dp before the cap: 1080 px at density 3.5 gives 864 / 3.5 = 246.8,
        // truncated to 246; at density 3 it gives 288, capped to 280.
        return min(280, (UIUtils.getScreenWidth() * 0.8f / UIUtils.getDensity()).toInt())
    }

    /**
     * dialog height, keeping the 290:460 design ratio of the width
     */
    open fun getDialogHeight(): Int {
        // Integer division truncates: width 280 gives 280 * 460 / 290 = 444.
        return getDialogWidth() * 460 / 290
    }

    /**
     * Android 8.0 uses BEHIND, other versions sensor portrait
     */
    fun getScreenOrientation(): Int {
        // Only API 26 matches; 8.1 (API 27) and later get sensor portrait.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    /**
     * configure calls this right after removing old XML and view registrations, so additions here
     * replace earlier ones instead of stacking.
     */
    open fun onAuthRegister(helper: PhoneNumberAuthHelper) {
    }

    fun setCallback(callback: OneKeyLoginCallback?) {
        this.mCallback = callback
    }

    fun setLoginCallback(callback: OneKeyLoginCallback?) {
        this.mCallback = callback
    }

    fun getCallback(): OneKeyLoginCallback? {
        return mCallback
    }

    open fun applyUiConfig(builder: AuthUIConfig.Builder) {
        val mDialogWidth = getDialogWidth()
        val mDialogHeight = getDialogHeight()
        // Runs after configureLayout on the same builder; the login button is 30 dp narrower than
        // the dialog, e.g. 250 for a 280 dp dialog.
        builder.setLightColor(true)
            .setDialogBottom(false)
            .setPackageName(AppInfo.getPackageName(mContext))
            .setNavText(ResourceUtils.getString(R.string.jbuser_login_welcome_string))
            .setNavTextColor(Color.parseColor("#333333"))
            .setNavTextSizeDp(18)
            .setNavColor(Color.TRANSPARENT)
            .setNavReturnImgDrawable(ResourceUtils.getDrawable(R.mipmap.jbuser_icon_close))
            .setWebNavColor(Color.WHITE)
            .setWebNavTextColor(Color.parseColor("#333333"))
            .setWebNavTextSizeDp(18)
            .setWebViewStatusBarColor(Color.TRANSPARENT)
            .setWebNavReturnImgDrawable(ResourceUtils.getDrawable(R.mipmap.jbuser_nav_ic_back))

            .setAppPrivacyOne(getPrivacyProtocolName(), UserCenterManager.getUserAgreementUrl())
            .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#43A0FD"))
            .setPrivacyTextSizeDp(12)
            .setPrivacyState(false)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setCheckboxHidden(false)
            .setSwitchAccHidden(true)

            .setLogoWidth(48)
            .setLogoHeight(48)
            .setLogoImgDrawable(UserCenterManager.getDefaultAvatarDrawable())
            .setNumberSizeDp(24)
            .setSloganTextSizeDp(12)
            .setSloganTextColor(Color.parseColor("#999999"))
            .setLogBtnWidth(mDialogWidth - 30)
            .setLogBtnMarginLeftAndRight(16)
            .setLogBtnHeight(44)
            .setLogBtnTextSizeDp(18)

            .setDialogWidth(mDialogWidth)
            .setDialogHeight(mDialogHeight)
            .setScreenOrientation(getScreenOrientation())
            .setAuthPageActIn(
                "jbuser_anim_alpha_fade_in",
                "jbuser_anim_alpha_fade_out"
            ) // please make sure have this animation in your project
            .setAuthPageActOut(
                "jbuser_anim_alpha_fade_in",
                "jbuser_anim_alpha_fade_out"
            ) // please make sure have this animation in your project
    }

    fun getPrivacyProtocolName(): String? {
        return ResourceUtils.getString(R.string.jbuser_login_protocol_name)
    }

    fun configure(helper: PhoneNumberAuthHelper?) {
        // A null helper leaves everything untouched and no config is applied.
        if (helper == null) {
            return
        }
        removeAuthConfigs(helper)
        onAuthRegister(helper)
        // The lambda passes this config, not the callback, so handleClickResult looks up mCallback
        // at click time.
        helper.setUIClickListener { code: String?, context: Context?, jsonObj: String? ->
            handleClickResult(this, code, context, jsonObj)
        }
        val uiBuilder = AuthUIConfig.Builder()
        // The subclass layout goes in first, then the shared styling, and only the finished
        // builder is handed to the helper.
        configureLayout(uiBuilder)
        applyUiConfig(uiBuilder)
        helper.setAuthUIConfig(uiBuilder.create())
    }

    fun removeAuthConfigs(helper: PhoneNumberAuthHelper?) {
        helper?.removeAuthRegisterXmlConfig()
        helper?.removeAuthRegisterViewConfig()
    }

    companion object {
        fun handleClickResult(config: OneKeyBaseUiConfig, code: String?, context: Context?, jsonObj: String?) {
            // Only code "700003" is handled: its JSON payload's isChecked flag is forwarded to
            // onLoginTypeChanged; every other code is ignored.
            if (code == "700003") {
                val `object` = JsonUtils.parseObject(jsonObj)
                val isChecked = JsonUtils.getBoolean(`object`, "isChecked")
                val cb = config.getCallback()
                cb?.onLoginTypeChanged(isChecked)
            }
        }
    }
}
