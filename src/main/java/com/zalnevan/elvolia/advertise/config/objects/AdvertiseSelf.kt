/*
 * Holds one self-promotion entry that Gson parses from server config, and opens it. open() records
 * an analytics event with the code and then picks one route. An openable deep link wins; otherwise
 * the type chooses the in-app web page, a VIEW intent on url, or url opened as a deep link.
 */
package com.zalnevan.elvolia.advertise.config.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.event.AnalyticsTracker
import com.google.gson.annotations.SerializedName
import com.zalnevan.elvolia.module.webview.ElvoLiaWebViewActivity
import com.dordenia.common.utils.ApkInstaller
import java.io.Serializable

class AdvertiseSelf : Serializable {
    // 字段名对应服务端返回配置
    @SerializedName("code")
    var code: String? = null // 自推广 code

    @SerializedName("type")
    var type: String? = null // download //下载页面 web //内部浏览器打开页面 native //跳转其他页面

    @SerializedName("image_url")
    var imageUrl: String? = null // 图片 url 链接

    @SerializedName("title")
    var title: String? = null // 标题

    @SerializedName("desc")
    var desc: String? = null // 描述

    @SerializedName("url")
    var url: String? = null // 如果 type = download, 则 url 表示下载链接，如果为 web 表示要打开的网页，跳转其他页面则表示跳转链接

    @SerializedName("deep_link")
    var deepLink: String? = null // 当 app 安装了这个 deeplink 则优先采用

    val isDownload: Boolean
        get() = "download" == type

    fun open(context: Context?) {
        if (context != null) {
            // Any exception from tracking or launching is swallowed here, so a bad url or a
            // missing handler just leaves nothing opened. A null context does nothing either, and
            // so does a type other than web, download or native when there is no usable deep link.
            runCatching {
                AnalyticsTracker.trackEventSafely(code)
                if(!deepLink.isNullOrEmpty()&&ApkInstaller.canOpenDeepLink(deepLink)){
                    ApkInstaller.openDeepLink(context,deepLink)
                }else if(type == "web"){
                    ElvoLiaWebViewActivity.start(context, url)
                }else if(type == "download"){
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(url)
                    ApkInstaller.launchIntent(context,intent)
                }else if(type == "native"){
                    ApkInstaller.openDeepLink(context,url)
                }
            }
        }
    }

}
