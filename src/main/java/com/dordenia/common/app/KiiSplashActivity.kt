/*
 * Abstract splash activity that detects a first launch or an app version change. It compares a
 * stored "versionName-versionCode" tag in SPManager against the current one. In onCreate, both
 * checks read the stored tag before saveCurrentVersion overwrites it, so the hooks must run before
 * the save.
 */
package com.dordenia.common.app

import com.dordenia.common.app.AppContext
import android.os.Bundle
import com.dordenia.common.utils.AppInfo
import storage.SPManager
import androidx.viewbinding.ViewBinding

abstract class KiiSplashActivity<T: ViewBinding> : KiiBaseActivity<T>() {
    companion object {
        // app 之前运行过的版本号。用于判断是否升级了
        const val appVersionKey = "sp_flag_app_version_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(isFirstLaunch()) {
            onFirstLaunch()
        }

        if(isVersionChanged()) {
            onVersionChanged()
        }

        // Saved on every launch, so the next launch compares against this version.
        saveCurrentVersion()
    }

    fun isVersionChanged(): Boolean {
        // With no stored tag this returns false, so a first launch never also counts as a version
        // change.
        val lastSavedVersion = SPManager.getString(appVersionKey, null) ?: return false
        return lastSavedVersion != getVersionTag()
    }

    open fun onVersionChanged() {}
    open fun onFirstLaunch() {}

    /**
     * 保存 app 当前的 versionName-versionCode.
     */
    fun saveCurrentVersion() {
        val versionTag = getVersionTag()
        SPManager.putString(appVersionKey, versionTag)
    }

    /**
     * 是否是第一次安装启动
     */
    fun isFirstLaunch(): Boolean {
        val lastSavedVersion: String? = SPManager.getString(appVersionKey, null)
        return lastSavedVersion.isNullOrEmpty()
    }

    /**
     * For example, versionName 1.2.0 and versionCode 12 give "1.2.0-12".
     */
    fun getVersionTag():String {
        val context = AppContext.context
        return "${AppInfo.getVersionName(context)}-${AppInfo.getVersionCode(context)}"
    }
}
