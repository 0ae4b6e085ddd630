/*
 * Gathers device, app, screen, signature and locale details into a string map, and builds a
 * user-agent string from package and version data, all via the AppContext singleton's context.
 * getInfoMap creates a new HashMap on each call, so callers may change the result freely.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dordenia.common.app.AppContext;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordenia.common.utils.ApkInstaller;
import com.dordenia.common.utils.AppInfo;
import com.dordenia.common.utils.UIUtils;
import com.dordenia.common.verify.VerifyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 设备与应用信息获取
 */
public final class DeviceInfo {
    // DeviceInfo单例
    @NonNull
    public static final DeviceInfo instance = new DeviceInfo();

    // 设备信息map
    @NonNull
    public final Map<String, String> getInfoMap() {
        Context context = AppContext.instance.getContext();
        // String.valueOf turns a null app key into the text "null" rather than throwing.
        String appKey = String.valueOf(AppContext.instance.getAppKey());
        Map<String, String> jsonMap = new HashMap<>();
        // 设备信息
        jsonMap.put("brand", AppInfo.instance.getBrand());
        jsonMap.put("model", AppInfo.instance.getModel());
        String cid = AppInfo.instance.getCid(context);
        // cid is added only when non-empty, so the key is absent rather than blank when there is
        // none.
        if (cid != null && cid.length() != 0) {
            jsonMap.put("cid", cid);
        }
        // 应用信息
        jsonMap.put("version-code", String.valueOf(AppInfo.instance.getVersionCode(context)));
        jsonMap.put("version-name", String.valueOf(AppInfo.instance.getVersionName(context)));
        jsonMap.put("os", "Android");
        jsonMap.put("os-version", AppInfo.instance.getOsVersion());
        jsonMap.put("pkg-name", String.valueOf(AppInfo.instance.getPackageName(context)));
        jsonMap.put("channel", AppInfo.instance.getChannel(context));
        // 屏幕分辨率
        jsonMap.put("resolution", UIUtils.getScreenWidth() + "*" + AppInfo.instance.getScreenHeight());
        // 签名
        jsonMap.put("signature-sha1", String.valueOf(VerifyManager.gfedAnddcba(context, appKey)));
        // 语言信息
        Locale locale = Locale.getDefault();
        // Gives e.g. "en_US"; a locale with no country yields "en_".
        jsonMap.put("locale", locale.getLanguage() + "_" + locale.getCountry());
        return jsonMap;
    }

    // 由包名和版本信息生成
    @Nullable
    public final String getSignature() {
        Context context = AppContext.instance.getContext();
        PackageInfo info = ApkInstaller.getPackageInfo(context, 0, 2, null);
        // A null package info passes a null package name on, while version name and code are
        // fetched again from AppInfo rather than taken from info.
        return UserAgentProvider.instance.buildUserAgent(context, info == null ? null : info.packageName,
                AppInfo.instance.getVersionName(AppContext.instance.getContext()),
                AppInfo.instance.getVersionCode(AppContext.instance.getContext()));
    }
}
