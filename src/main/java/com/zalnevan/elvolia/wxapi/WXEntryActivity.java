/*
 * Receives WeChat OpenSDK callbacks. onCreate builds an API object from a fixed app id string and
 * hands it the launching intent, with this activity as the event handler, and onNewIntent passes
 * later intents to that same object. The SDK then calls onReq, which just closes the activity, or
 * onResp, which passes the response to AccountFacade before closing. Each SDK call sits in a
 * catch-all that drops any Throwable, so a failure leaves the activity open.
 */
package com.zalnevan.elvolia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.account2.AccountFacade;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.annotation.Nullable;

import kotlin.Result;
import kotlin.ResultKt;

public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Stays null if createWXAPI throws or returns null; onNewIntent then handles nothing.
     */
    @Nullable
    public IWXAPI api;

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // runCatching-style: any failure is wrapped and discarded
        try {
            Result.Companion companion = Result.Companion;
            IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            this.api = createWXAPI;
            // handleIntent dispatches to onReq or onResp below, and its boolean result is dropped.
            Object result = createWXAPI != null ? Boolean.valueOf(createWXAPI.handleIntent(getIntent(), this)) : null;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Object result = ResultKt.createFailure(th);
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        try {
            Result.Companion companion = Result.Companion;
            IWXAPI iwxapi = this.api;
            Object result = iwxapi != null ? Boolean.valueOf(iwxapi.handleIntent(intent, this)) : null;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Object result = ResultKt.createFailure(th);
        }
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(@Nullable BaseReq baseReq) {
        finish();
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(@Nullable BaseResp baseResp) {
        // The response is handed over before finish, and a null response is passed on unchanged.
        AccountFacade.INSTANCE.handleWechatResponse(baseResp);
        finish();
    }
}
