/*
 * Handles WeChat payment callbacks by delegating to a WeChatHelper owned by each activity
 * instance. onCreate asks the helper for the API object and passes it the launching intent, with
 * this activity as the handler, and onNewIntent passes later intents to the stored object. onReq
 * and onResp forward the SDK's request or response to the helper, each inside a catch-all that
 * drops any Throwable. Only onResp closes the activity, and it does so after the helper call
 * whether or not that call threw.
 */
package com.zalnevan.elvolia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import pay2.WeChatHelper;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Null until onCreate succeeds; stays null if createWxApi throws or returns null, so later
     * intents are ignored.
     */
    @Nullable
    public IWXAPI api;
    /**
     * Created when the activity object is constructed, before onCreate, so every callback works
     * with the same helper.
     */
    @NonNull
    public final WeChatHelper payHelper = new WeChatHelper();

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // runCatching-style: any failure is wrapped and discarded
        try {
            Result.Companion companion = Result.Companion;
            IWXAPI createWxApi = this.payHelper.createWxApi(this);
            this.api = createWxApi;
            Object result = createWxApi != null ? Boolean.valueOf(createWxApi.handleIntent(getIntent(), this)) : null;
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
        // Unlike onResp, this leaves the activity open after handing the request to the helper.
        try {
            Result.Companion companion = Result.Companion;
            this.payHelper.handleRequest(baseReq);
            Object result = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Object result = ResultKt.createFailure(th);
        }
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(@Nullable BaseResp baseResp) {
        try {
            Result.Companion companion = Result.Companion;
            this.payHelper.handleResponse(baseResp);
            Object result = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Object result = ResultKt.createFailure(th);
        }
        // Called outside the try block, so the activity closes even when handleResponse throws.
        finishActivity();
    }

    public final void finishActivity() {
        finish();
    }
}
