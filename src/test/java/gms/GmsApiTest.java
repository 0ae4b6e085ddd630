/*
 * Builds a well-formed request for each Play services API and hands the task returned by the
 * public client call to GmsTasks.assertApiUnavailable, together with the API name it should
 * report. Robolectric offers no Play services, so these calls fail. Two tests cover paths that
 * need no service: reading sign-in and authorization results back out of intents, and the sign-in
 * button's label.
 */
package gms;

import static gms.GmsTasks.assertApiUnavailable;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.RestoreCredential;
import com.google.android.gms.auth.blockstore.restorecredential.RestoreCredentialClient;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.SignInButton;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.common.moduleinstall.ModuleInstall;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import fido.U2fClient;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 10: each public call of the Play-services copy reaches the served library and returns its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GmsApiTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Used as a Uri by the U2F param builders and as a string by RegisterRequest.
   */
  private static final Uri APP_ID = Uri.parse("https://app.example");

  @Test
  public void u2fClientRequestsFailWithoutPlayServices() {
    U2fClient client = new U2fClient(context);
    // Version V2 with arbitrary challenge bytes. The call fails before their content matters.
    RegisterRequest register = new RegisterRequest(ProtocolVersion.V2, new byte[] {1, 2, 3}, APP_ID.toString());
    assertApiUnavailable(client.registerRequest(new RegisterRequestParams.Builder().setAppId(APP_ID)
        .setRegisterRequests(Collections.singletonList(register)).setRegisteredKeys(Collections.emptyList()).build()), "Fido.U2F_API");
    assertApiUnavailable(client.signRequest(new SignRequestParams.Builder().setAppId(APP_ID)
        .setDefaultSignChallenge(new byte[] {4, 5}).setRegisteredKeys(Collections.<RegisteredKey>emptyList()).build()), "Fido.U2F_API");
  }

  @Test
  public void locationSettingsCheckFailsWithoutPlayServices() {
    LocationSettingsRequest request = new LocationSettingsRequest.w_2()
        .z(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()).m(true).l();
    assertApiUnavailable(LocationServices.getSettingsClient(context).checkLocationSettings(request), "LocationServices.API");
  }

  @Test
  public void moduleInstallCallsFailWithoutPlayServices() {
    ModuleInstallClient client = ModuleInstall.getClient(context);
    // One optional feature at version 1, shared by all three module-install calls.
    OptionalModuleApi api = () -> new Feature[] {new Feature("optional_module", 1)};
    assertApiUnavailable(client.areModulesAvailable(api), "ModuleInstall.API");
    assertApiUnavailable(client.installModules(ModuleInstallRequest.newBuilder().addApi(api).build()), "ModuleInstall.API");
    assertApiUnavailable(client.getInstallModulesIntent(api), "ModuleInstall.API");
  }

  @Test
  public void identityRequestsFailWithoutPlayServices() {
    assertApiUnavailable(Identity.getSignInClient(context)
        .getSignInIntent(GetSignInIntentRequest.builder().setServerClientId("client-id").build()), "Auth.Api.Identity.SignIn.API");
    assertApiUnavailable(Identity.getCredentialSavingClient(context)
        .savePassword(SavePasswordRequest.builder().setSignInPassword(new SignInPassword("user", "secret")).build()),
        "Auth.Api.Identity.CredentialSaving.API");
    // FLAG_IMMUTABLE is set because recent Android versions refuse a PendingIntent without a
    // mutability flag.
    PendingIntent consent = PendingIntent.getActivity(context, 0, new Intent("consent"), PendingIntent.FLAG_IMMUTABLE);
    // Consent intent, service id, scopes and token type are all given, so build() has a complete
    // request.
    assertApiUnavailable(Identity.getCredentialSavingClient(context).saveAccountLinkingToken(SaveAccountLinkingTokenRequest.builder()
        .setConsentPendingIntent(consent).setServiceId("service").setScopes(Collections.singletonList("email"))
        .setTokenType(SaveAccountLinkingTokenRequest.TOKEN_TYPE_AUTH_CODE).build()), "Auth.Api.Identity.CredentialSaving.API");
    assertApiUnavailable(Identity.getAuthorizationClient(context).authorize(AuthorizationRequest.builder()
        .setRequestedScopes(Collections.singletonList(new Scope("email"))).build()), "Auth.Api.Identity.Authorization.API");
  }

  @Test
  public void identityResultIntentsGiveBackTheEntities() throws Exception {
    // Id, display name, given and family names and an id token, with the remaining fields null.
    SignInCredential credential = new SignInCredential("user@app.example", "User", "Us", "Er", null, null, "id-token", null, null);
    Intent signIn = new Intent();
    // The clients read a success status and the result from these extra keys. A non-success status
    // would make them throw, hence the throws clause.
    SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, signIn, "status");
    SafeParcelableSerializer.serializeToIntentExtra(credential, signIn, "sign_in_credential");
    // Passes only if the credential read back equals the one written.
    assertEquals(credential, Identity.getSignInClient(context).getSignInCredentialFromIntent(signIn));

    // Server auth code, access token, id token and one granted scope, with the remaining fields
    // null.
    AuthorizationResult result = new AuthorizationResult("code", "token", "id-token", Collections.singletonList("email"), null, null);
    Intent authorization = new Intent();
    SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, authorization, "status");
    SafeParcelableSerializer.serializeToIntentExtra(result, authorization, "authorization_result");
    assertEquals(result, Identity.getAuthorizationClient(context).getAuthorizationResultFromIntent(authorization));
  }

  @Test
  public void restoreCredentialRequestsFailWithoutPlayServices() {
    RestoreCredentialClient client = RestoreCredential.getRestoreCredentialClient(context);
    // Empty bundles are enough, since each call fails before its content is used.
    assertApiUnavailable(client.createRestoreCredential(new CreateRestoreCredentialRequest(new Bundle())), "RestoreCredential.API");
    assertApiUnavailable(client.getRestoreCredential(new GetRestoreCredentialRequest(new Bundle())), "RestoreCredential.API");
    assertApiUnavailable(client.clearRestoreCredential(new ClearRestoreCredentialRequest(new Bundle())), "RestoreCredential.API");
  }

  @Test
  public void signInButtonTakesTheLibraryLabel() {
    SignInButton button = new SignInButton(context, null);
    // Size 1 is the wide button, whose label is the long text checked below.
    button.configureButton(context.getResources(), 1, 0);
    assertEquals("Sign in with Google", button.getText().toString());
  }
}
