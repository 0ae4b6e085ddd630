/*
 * A click handler that launches a stored intent from a stored context, for the button of the
 * "unavailable" layout.
 */
package dynamic.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/** Starts the Play-services resolution intent from the "unavailable" layout's button. */
public final class ResolutionClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public ResolutionClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // With no activity able to handle the intent, the exception is logged under the
        // DeferredLifecycleHelper tag, and the tap does nothing instead of crashing.
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException e) {
            Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
        }
    }
}
