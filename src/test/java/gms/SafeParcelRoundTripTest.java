/*
 * Robolectric test that writes each Play-services SafeParcel entity into a Parcel, reads it back
 * through its creator and requires the copy to match the original. roundTrip checks two things:
 * that the creator consumed exactly as many bytes as were written, and that the copy matches.
 * assertSameFields does the matching recursively. It uses equals where a class defines it and
 * walks the declared fields by reflection where a Play-services class does not. The single test
 * builds shared fixtures once and reuses them inside several entities, so nested entities are
 * compared through the same recursion as their owners.
 */
package gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.Priority;
import com.google.android.gms.miretra.ClearRegistryRequest;
import com.google.android.gms.miretra.ClearRegistryResponse;
import com.google.android.gms.miretra.Credential;
import com.google.android.gms.miretra.GetCredentialResponse;
import com.google.android.gms.miretra.PendingGetCredentialHandle;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import location.ActivityTransitionResultCreator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 10: every SafeParcel entity of the copy survives writeToParcel + CREATOR.createFromParcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeParcelRoundTripTest {

  /** Writes, reads back with the creator (which must consume exactly what was written), and compares every field. */
  private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<?> creator) {
    // The parcel comes from a pool, and the finally block returns it even when an assertion
    // throws.
    Parcel parcel = Parcel.obtain();
    try {
      value.writeToParcel(parcel, 0);
      // After writeToParcel the position is the number of bytes written; if it ends at 48, the
      // creator must also stop at 48.
      int size = parcel.dataPosition();
      // Rewinds so the creator reads from the first written byte.
      parcel.setDataPosition(0);
      // The cast is unchecked, so a creator that builds some other type is caught only by the
      // class check in assertSameFields or by the caller's use of the result.
      @SuppressWarnings("unchecked") T copy = (T) creator.createFromParcel(parcel);
      // A creator that skips or over-reads a field fails here even when the fields it did read
      // happen to match.
      assertEquals(value.getClass().getName() + " read length", size, parcel.dataPosition());
      assertSameFields(value.getClass().getName(), value, copy);
      // Returning the copy lets callers probe it further, as the blockstore checks do with its
      // bundle.
      return copy;
    } finally {
      parcel.recycle();
    }
  }

  /**
   * The where argument grows with each step, for example Name.field[0][key], so a failure names
   * the exact path that differs.
   */
  private static void assertSameFields(String where, Object expected, Object actual) {
    // When either side is null, this passes only if both are.
    if (expected == null || actual == null) {
      assertSame(where, expected, actual);
    } else if (expected.getClass().isArray()) {
      // deepEquals compares array contents, including primitive arrays such as the int[] {1, 2} in
      // ConnectionTelemetryConfiguration, where equals would compare identity.
      assertTrue(where, Objects.deepEquals(expected, actual));
    } else if (expected instanceof Bundle) {
      Bundle e = (Bundle) expected, a = (Bundle) actual;
      // Comparing key sets first catches extra or missing keys; each value then gets the same
      // recursive comparison, so entities stored in a Bundle are checked deeply.
      assertEquals(where, e.keySet(), a.keySet());
      for (String key : e.keySet()) assertSameFields(where + "[" + key + "]", e.get(key), a.get(key));
    } else if (expected instanceof List) {
      List<?> e = (List<?>) expected, a = (List<?>) actual;
      // Checking sizes first lets the loop index both lists without running past the shorter one.
      assertEquals(where, e.size(), a.size());
      for (int i = 0; i < e.size(); i++) assertSameFields(where + "[" + i + "]", e.get(i), a.get(i));
    } else if (expected instanceof SparseArray) {
      // contentEquals compares the keys and, with equals, the values of both arrays.
      assertTrue(where, ((SparseArray<?>) expected).contentEquals((SparseArray<?>) actual));
    } else if (expected.getClass().getName().startsWith("com.google.android.gms.") && !overridesEquals(expected.getClass())) {
      // The copy must have exactly the original's class; a subclass or sibling fails here.
      assertSame(where, expected.getClass(), actual.getClass());
      // Walking up to Object also compares fields inherited from superclasses.
      for (Class<?> c = expected.getClass(); c != Object.class; c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          // Static fields such as CREATOR are shared by all instances and are not part of what was
          // written.
          if (Modifier.isStatic(f.getModifiers())) continue;
          // Needed because the entities keep their state in private fields.
          f.setAccessible(true);
          try {
            assertSameFields(where + "." + f.getName(), f.get(expected), f.get(actual));
          } catch (IllegalAccessException ex) {
            throw new AssertionError(ex);
          }
        }
      }
    } else {
      // Everything else, such as strings, boxed numbers, Uri and classes with their own equals, is
      // compared with equals.
      assertEquals(where, expected, actual);
    }
  }

  private static boolean overridesEquals(Class<?> c) {
    try {
      // getMethod also finds an inherited public equals, so a class counts as overriding when any
      // superclass below Object does.
      return c.getMethod("equals", Object.class).getDeclaringClass() != Object.class;
    } catch (NoSuchMethodException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void entitiesRoundTripThroughParcel() {
    // The PendingIntent, Bundle, Scope, account, telemetry root, invocation and credential built
    // here are reused. Each is checked nested inside other entities and also on its own.
    PendingIntent pi = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 7, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
    Bundle bundle = new Bundle();
    bundle.putString("key", "value");
    Scope email = new Scope("email");
    GoogleSignInAccount account = new GoogleSignInAccount(3, "id", "id-token", "user@app.example", "User", Uri.parse("https://app.example/p.png"),
        "auth-code", 1234L, "obfuscated", Collections.singletonList(email), "Us", "Er");
    RootTelemetryConfiguration root = new RootTelemetryConfiguration(2, true, false, 60, 10);
    MethodInvocation invocation = new MethodInvocation(5424, 0, 1, 10L, 20L, "module", "entry", 3, 10);
    Credential credential = new Credential("type", bundle);

    // identity + sign-in
    roundTrip(new AuthorizationResult("code", "token", "id-token", Collections.singletonList("email"), account, pi), AuthorizationResult.CREATOR);
    // Each call both writes and reads the entity; any mismatch or wrong read length fails the
    // whole test at that entity.
    roundTrip(new GetSignInIntentRequest("client", "app.example", "session", "nonce", true, 2), GetSignInIntentRequest.CREATOR);
    roundTrip(new SaveAccountLinkingTokenResult(pi), SaveAccountLinkingTokenResult.CREATOR);
    roundTrip(new SavePasswordRequest(new SignInPassword("user", "secret"), "session", 1), SavePasswordRequest.CREATOR);
    roundTrip(new SavePasswordResult(pi), SavePasswordResult.CREATOR);
    roundTrip(new SignInCredential("user", "User", "Us", "Er", Uri.parse("https://app.example/p.png"), "pw", "id-token", "+100", null), SignInCredential.CREATOR);
    roundTrip(new SignInPassword("user", "secret"), SignInPassword.CREATOR);
    // The account was already compared nested inside AuthorizationResult; here it goes through its
    // own creator.
    roundTrip(account, GoogleSignInAccount.CREATOR);
    // blockstore restore credential
    assertEquals("value", roundTrip(new ClearRestoreCredentialRequest(bundle), ClearRestoreCredentialRequest.CREATOR).getRequestBundle().getString("key"));
    assertEquals("value", roundTrip(new CreateRestoreCredentialRequest(bundle), CreateRestoreCredentialRequest.CREATOR).getRequestBundle().getString("key"));
    assertEquals("value", roundTrip(new CreateRestoreCredentialResponse(bundle), CreateRestoreCredentialResponse.CREATOR).getResponseBundle().getString("key"));
    assertEquals("value", roundTrip(new GetRestoreCredentialRequest(bundle), GetRestoreCredentialRequest.CREATOR).getRequestBundle().getString("key"));
    assertEquals("value", roundTrip(new GetRestoreCredentialResponse(bundle), GetRestoreCredentialResponse.CREATOR).getResponseBundle().getString("key"));
    // common
    roundTrip(email, Scope.CREATOR);
    // Status nests both a PendingIntent and a ConnectionResult, so one round trip covers three
    // entity types.
    roundTrip(new Status(17, "not connected", pi, new ConnectionResult(ConnectionResult.SERVICE_INVALID)), Status.CREATOR);
    Binder binder = new Binder();
    // The Binder is written as a binder reference, not as data, and the copy's binder must equal
    // the original.
    roundTrip(new BinderWrapper(binder), BinderWrapper.CREATOR);
    roundTrip(new ClientIdentity(1000, "com.zalnevan.elvolia"), ClientIdentity.CREATOR);
    roundTrip(root, RootTelemetryConfiguration.CREATOR);
    // The two int arrays are compared through the deepEquals branch, and the nested root
    // configuration through the field walk or its own equals.
    roundTrip(new ConnectionTelemetryConfiguration(root, true, true, new int[] {1, 2}, 5, new int[] {3}), ConnectionTelemetryConfiguration.CREATOR);
    roundTrip(invocation, MethodInvocation.CREATOR);
    // TelemetryData holds a List, so the list branch recurses into the same MethodInvocation
    // compared just above.
    roundTrip(new TelemetryData(2, Arrays.asList(invocation)), TelemetryData.CREATOR);
    // moduleinstall
    roundTrip(new ModuleAvailabilityResponse(false, 2), ModuleAvailabilityResponse.CREATOR);
    roundTrip(new ModuleInstallIntentResponse(pi), ModuleInstallIntentResponse.CREATOR);
    roundTrip(new ModuleInstallResponse(42, true), ModuleInstallResponse.CREATOR);
    roundTrip(new ModuleInstallStatusUpdate(42, 2, 100L, 1000L, 0), ModuleInstallStatusUpdate.CREATOR);
    roundTrip(new ApiFeatureRequest(Arrays.asList(new Feature("a", 1), new Feature("b", 2)), true, "session", "com.zalnevan.elvolia"), ApiFeatureRequest.CREATOR);
    // server converters
    roundTrip(new FavaDiagnosticsEntity("diag", 3), FavaDiagnosticsEntity.CREATOR);
    // add returns the converter itself, so the chain builds one converter with two mappings; zaa
    // then wraps it to compare it nested.
    StringToIntConverter converter = new StringToIntConverter().add("one", 1).add("two", 2);
    roundTrip(converter, StringToIntConverter.CREATOR);
    roundTrip(new zaa(converter), zaa.CREATOR);
    roundTrip(new zac("one", 1), zac.CREATOR);
    // fido
    roundTrip(new AuthenticatorErrorResponse(ErrorCode.TIMEOUT_ERR.getCode(), "timed out", 7), AuthenticatorErrorResponse.CREATOR);
    roundTrip(new FidoCredentialDetails("user", "User", new byte[] {1}, new byte[] {2, 3}, true, false, 99L,
        new Account("user@app.example", "com.google"), true), FidoCredentialDetails.CREATOR);
    roundTrip(new GoogleThirdPartyPaymentExtension(true), GoogleThirdPartyPaymentExtension.CREATOR);
    // The u2f ErrorCode is written out in full because the simple name ErrorCode is already taken
    // by the fido2 import.
    roundTrip(new ErrorResponseData(com.google.android.gms.fido.u2f.api.common.ErrorCode.BAD_REQUEST, "bad"), ErrorResponseData.CREATOR);
    roundTrip(new RegisterRequest(ProtocolVersion.V2, new byte[] {1, 2, 3}, "https://app.example"), RegisterRequest.CREATOR);
    // location
    LocationSettingsStates states = new LocationSettingsStates(true, false, true, true, true, false);
    // The null last argument exercises the null branch of the comparison for that field.
    roundTrip(new LocationSettingsRequest(Collections.singletonList(new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 5000).build()), true, false, null),
        LocationSettingsRequest.CREATOR);
    roundTrip(states, LocationSettingsStates.CREATOR);
    // Nests a Status and the same LocationSettingsStates, so both are compared again inside their
    // owner.
    roundTrip(new LocationSettingsResult(new Status(6, "resolve"), states), LocationSettingsResult.CREATOR);
    List<ActivityTransitionEvent> events = Collections.singletonList(new ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 1000L));
    // The result is read back with ActivityTransitionResultCreator from this program's location
    // package, which is why roundTrip takes any Parcelable.Creator.
    roundTrip(new ActivityTransitionResult(events), new ActivityTransitionResultCreator());
    // miretra
    roundTrip(new ClearRegistryRequest(), ClearRegistryRequest.CREATOR);
    roundTrip(new ClearRegistryResponse(true), ClearRegistryResponse.CREATOR);
    // The credential carries the shared bundle; GetCredentialResponse then wraps it so its bundle
    // is compared nested as well.
    roundTrip(credential, Credential.CREATOR);
    roundTrip(new GetCredentialResponse(credential), GetCredentialResponse.CREATOR);
    roundTrip(new PendingGetCredentialHandle(pi), PendingGetCredentialHandle.CREATOR);
  }
}
