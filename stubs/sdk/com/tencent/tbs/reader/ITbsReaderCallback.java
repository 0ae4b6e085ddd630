/*
 * STAND-IN for the Tencent TBS file reader (com.tencent.tbs.reader), absent from the served tbssdk jar.
 * Reader event callback.
 */
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
