/*
 * Opens the WeChat customer-service chat for the configured service URL. It creates a WeChat API
 * handle and shows a toast and stops when WeChat is not installed. It stops silently when no URL
 * is configured, and otherwise sends an open-chat request or asks the user to update WeChat.
 */
package app.home.helper;

import android.content.Context;

import com.zalnevan.elvolia.config.ElvoLiaConfigManager;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dordenia.common.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomerServiceOpener {

  @NotNull
  public static final CustomerServiceOpener INSTANCE = new CustomerServiceOpener();

  /**
   * 跳转到客服微信
   *
   * @param context Context
   */
  public static void openCustomerService(@Nullable Context context) {
    if (context == null) return;
    @Nullable IWXAPI api = null;
    try {
      String url = ElvoLiaConfigManager.INSTANCE.getCustomerServiceUrl();

      api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
      // The install check comes before the URL check, so users without WeChat are told even when
      // no URL is configured.
      if (api == null || !api.isWXAppInstalled()) {
        // 微信未安装或未登录
        ToastUtils.showShortToast("请先安装微信并登录", null);
        return;
      }
      if (url == null || url.length() == 0) {
        // 客服链接未获取
        return;
      }

      // 跳转到微信客服
      if (api.getWXAppSupportAPI() >= 0x2800073a) {
        // Built only when the installed WeChat reports a supported API level at or above the
        // threshold tested above.
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = "YOUR_WECOM_CORP_ID"; // 企业ID
        req.url = url; // 客服链接
        api.sendReq(req);
      } else {
        // 当前微信版本不支持打开客服, 请更新到最新版本
        ToastUtils.showShortToast("请将\"微信\"更新到最新版本~~", null);
      }

    } catch (Throwable e) {
      // ignore
    }
  }
}
