/*
 * STAND-IN for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * The ad service is not rebuilt: the stand-in lets the app's code run and delivers a plain
 * placeholder ad (a solid coloured view with the word 广告).
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
