/*
 * Handler.Callback that the main handler consults before its own handleMessage. For the seven
 * listed codes it first calls QueuedWorkFixer.instance.clearPendingWork, then lets the message
 * continue.
 */
package app.compat;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * Callback put on ActivityThread's main handler (below Android O) by QueuedWorkFixer. Before the
 * activity and service lifecycle messages that make ActivityThread wait for pending
 * SharedPreferences writes, it clears QueuedWork's pending finishers so the main thread does not
 * block (the write itself still goes on in the background). It never consumes a message.
 */
final class ActivityThreadHandlerCallback implements Handler.Callback {

    // ActivityThread.H message codes that wait on QueuedWork (API 21-25).
    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int STOP_ACTIVITY_SHOW = 103;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int SERVICE_ARGS = 115;
    private static final int STOP_SERVICE = 116;
    private static final int SLEEPING = 137;

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case PAUSE_ACTIVITY:
            case PAUSE_ACTIVITY_FINISHING:
            case STOP_ACTIVITY_SHOW:
            case STOP_ACTIVITY_HIDE:
            case SERVICE_ARGS:
            case STOP_SERVICE:
            case SLEEPING:
                // Runs before ActivityThread handles the message, so the finishers are already
                // cleared when it would wait on them.
                QueuedWorkFixer.instance.clearPendingWork();
                break;
            default:
                break;
        }
        // Returning false makes Handler.dispatchMessage still call the handler's own
        // handleMessage, so every message is processed as usual.
        return false;
    }
}
