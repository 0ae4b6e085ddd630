package com.zalnevan.elvolia.module.basetool.widget

import android.os.Bundle
import com.tencent.tbs.reader.ITbsReaderCallback

/**
 * Callback for the TBS file reader; for action 7000 it only reads the type id.
 */
class ReaderCallback : ITbsReaderCallback {

    override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {
        // A null action type or non-Bundle args are ignored.
        if (actionType == 7000 && args is Bundle) {
            args.getInt("typeId")
        }
    }
}
