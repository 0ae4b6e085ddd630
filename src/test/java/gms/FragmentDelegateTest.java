/*
 * Robolectric tests for a fragment host whose delegate arrives late. One test checks that, with no
 * delegate, the host's view is a frame around a column holding a single Play-services-unavailable
 * message and no button. The other makes lifecycle calls first, then hands a recording listener to
 * the captured initializer. It checks that the earlier calls replay in order, that the saved
 * bundle and queue are then empty, and that a later call reaches the delegate.
 */
package gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import dynamic.fragment.DelegateInitializer;
import dynamic.fragment.FragmentDelegate;
import dynamic.fragment.LifecycleListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 10: dynamic/fragment FragmentDelegate, the deferred host of a Play-services fragment delegate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentDelegateTest {
  /**
   * The application context is used for the inflater, the Play services check and the app label.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** A host whose delegate comes when the test hands it over. */
  static final class Host extends FragmentDelegate<LifecycleListener> {
    /**
     * Stored so the test decides when the delegate arrives; until the test calls it, the host has
     * no delegate.
     */
    DelegateInitializer<LifecycleListener> initializer;

    @Override
    public void initialize(DelegateInitializer<LifecycleListener> delegateInitializer) {
      initializer = delegateInitializer;
    }
  }

  @Test
  public void withoutDelegateTheViewShowsPlayServicesUnavailable() {
    // no Play Store here: the library answers SERVICE_INVALID, whose message has no resolution button
    assertEquals(ConnectionResult.SERVICE_INVALID, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context));
    View view = new Host().onCreateView(LayoutInflater.from(context), null, null);
    // The expected layout is a FrameLayout whose first child is the message column.
    LinearLayout column = (LinearLayout) ((FrameLayout) view).getChildAt(0);
    assertEquals(1, column.getChildCount());
    // The message begins with the app label, so the expected text is built from it.
    CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    assertEquals(label + " can't run because your device doesn't support Google Play services. Please use a supported device.",
        ((TextView) column.getChildAt(0)).getText().toString());
    assertNull(view.findViewById(android.R.id.button1));
  }

  @Test
  public void queuedLifecycleRunsOnTheDelegateOnceItArrives() {
    Host host = new Host();
    // Under key "k", the value "v" makes the Recorder log "onCreate v", showing that the saved
    // bundle reaches the delegate.
    Bundle saved = new Bundle();
    saved.putString("k", "v");
    host.onCreate(saved);
    host.onStartDeferred();
    host.onResume();
    List<String> calls = new ArrayList<>();
    // Handing over the delegate runs the three queued calls in the order they were made.
    host.initializer.onDelegateCreated(new Recorder(calls));
    assertEquals(List.of("onCreate v", "onStart", "onResume"), calls);
    assertEquals(null, host.savedState);
    assertEquals(0, host.pendingActions.size());
    host.onStartDelegate(); // the host's view is torn down
    // Index 3 follows the three replayed entries, so this call went straight to the delegate.
    assertEquals("onStarted", calls.get(3));
  }

  /**
   * Appends each callback's name to the shared list; onCreate also appends the bundle's "k" value.
   */
  static final class Recorder implements LifecycleListener {
    final List<String> calls;

    Recorder(List<String> calls) {
      this.calls = calls;
    }

    @Override public void onCreate(Bundle bundle) { calls.add("onCreate " + bundle.getString("k")); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) { calls.add("onCreateView"); return new View(inflater.getContext()); }
    @Override public void onDestroy() { calls.add("onDestroy"); }
    @Override public void onInflate(Activity activity, Bundle attrs, Bundle bundle) { calls.add("onInflate"); }
    @Override public void onLowMemory() { calls.add("onLowMemory"); }
    @Override public void onPause() { calls.add("onPause"); }
    @Override public void onResume() { calls.add("onResume"); }
    @Override public void onSaveInstanceState(Bundle bundle) { calls.add("onSaveInstanceState"); }
    @Override public void onStart() { calls.add("onStart"); }
    @Override public void onStarted() { calls.add("onStarted"); }
    @Override public void onStop() { calls.add("onStop"); }
  }
}
