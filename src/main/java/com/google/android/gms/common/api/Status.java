package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.errorprone.annotations.CheckReturnValue;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * A termination status: a status code together with an optional message, resolution intent and
 * connection result. Instances of this class are immutable.
 */
@SafeParcelable.Class(creator = "StatusCreator")
public final class Status extends AbstractSafeParcelable implements Result, ReflectedParcelable {

  /** Status with code -1. */
  @KeepForSdk @NonNull public static final Status f = new Status(-1);

  /** Status with code 0, which {@link #lB()} treats as success. */
  @KeepForSdk @NonNull public static final Status p = new Status(0);

  /** Status with code 14, recognized by {@link #lV()}. */
  @KeepForSdk @NonNull public static final Status q = new Status(14);

  /** Status with code 8. */
  @KeepForSdk @NonNull public static final Status a = new Status(8);

  /** Status with code 15. */
  @KeepForSdk @NonNull public static final Status x = new Status(15);

  /** Status with code 16, recognized by {@link #lX()}. */
  @KeepForSdk @NonNull public static final Status h = new Status(16);

  /** Status with code 17, the default code of {@link #Status(ConnectionResult, String)}. */
  @KeepForSdk @NonNull
  public static final Status s = new Status(17);

  /** Status with code 18. */
  @KeepForSdk @NonNull public static final Status j = new Status(18);

  @NonNull
  public static final Parcelable.Creator<Status> CREATOR = new zzf();

  @SafeParcelable.Field(getter = "getStatusCode", id = 1)
  public final int w;

  @SafeParcelable.Field(getter = "getStatusMessage", id = 2)
  @Nullable
  public final String z;

  @SafeParcelable.Field(getter = "getPendingIntent", id = 3)
  @Nullable
  public final PendingIntent l;

  @SafeParcelable.Field(getter = "getConnectionResult", id = 4)
  @Nullable
  public final ConnectionResult m;

  /**
   * Constructs a {@link Status} object with a status code and a message.
   *
   * @param statusCode the status code.
   * @param statusMessage the status message.
   */
  public Status(int statusCode, @Nullable String statusMessage) {
    this(statusCode, statusMessage, null);
  }

  /**
   * Constructs a {@link Status} object.
   *
   * @param statusCode the status code.
   * @param statusMessage the status message.
   * @param pendingIntent the pending intent associated with this status instance.
   */
  public Status(int statusCode, @Nullable String statusMessage, @Nullable PendingIntent pendingIntent) {
    this(statusCode, statusMessage, pendingIntent, null);
  }

  /**
   * Constructs a {@link Status} object from an instance of {@link ConnectionResult}, with status
   * code 17 and the connection result's resolution.
   *
   * @param connectionResult the connection result in question.
   */
  public Status(@NonNull ConnectionResult connectionResult, @NonNull String statusMessage) {
    // 17 is the same code that the constant s holds.
    this(connectionResult, statusMessage, 17);
  }

  /**
   * Same as {@link #Status(ConnectionResult, String)} but allow setting a status code.
   */
  @Deprecated
  @KeepForSdk
  public Status(@NonNull ConnectionResult connectionResult, @NonNull String statusMessage, int statusCode) {
    // The resolution comes from the connection result, so lQ and lT can act on it. The given code
    // replaces the default 17.
    this(statusCode, statusMessage, connectionResult.getResolution(), connectionResult);
  }

  @SafeParcelable.Constructor
  public Status(
      @SafeParcelable.Param(id = 1) int statusCode,
      @SafeParcelable.Param(id = 2) @Nullable String statusMessage,
      @SafeParcelable.Param(id = 3) @Nullable PendingIntent pendingIntent,
      @SafeParcelable.Param(id = 4) @Nullable ConnectionResult connectionResult) {
    this.w = statusCode;
    this.z = statusMessage;
    this.l = pendingIntent;
    this.m = connectionResult;
  }

  public Status(int statusCode) {
    this(statusCode, null);
  }

  /** Returns the optional pending intent associated with this status instance (may be null). */
  @Nullable
  public PendingIntent T() {
    return l;
  }

  /** Returns the optional status message associated with this status instance (may be null). */
  @Nullable
  public String W() {
    return z;
  }

  /**
   * Returns the optional connection result associated with this status instance (may be null).
   */
  @Nullable
  public ConnectionResult X() {
    return m;
  }

  /**
   * Returns the status code.
   *
   * @return the status code.
   */
  public int Y() {
    return w;
  }

  /** Checks to see if this is equal to another object. */
  @Override
  public boolean equals(@Nullable Object other) {
    if (!(other instanceof Status)) {
      return false;
    }
    Status that = (Status) other;
    // All four fields take part, so statuses with the same code but different messages or intents
    // are not equal.
    return w == that.w
        && Objects.equal(z, that.z)
        && Objects.equal(l, that.l)
        && Objects.equal(m, that.m);
  }

  @Override
  public int hashCode() {
    // This hashes the same four fields as equals, so equal statuses always hash alike.
    return Objects.hashCode(w, z, l, m);
  }

  /**
   * Returns this status as the {@link Status} of this {@link g_2}.
   *
   * @return this object.
   */
  @Override
  @CanIgnoreReturnValue
  @NonNull
  public Status getStatus() {
    // Returning itself lets a bare Status serve as a g_2 result.
    return this;
  }

  /** Returns true if the status indicates success. */
  @CheckReturnValue
  public boolean lB() {
    // Any code at or below zero counts as success, so both f (-1) and p (0) pass. Every positive
    // code is a failure.
    return w <= 0;
  }

  /**
   * Triggers resolution of an error. Calls {@link Activity#startIntentSenderForResult} for {@link
   * #T()}; does nothing if there is no resolution.
   *
   * @param activity The activity to use as the parent activity for resolution.
   * @param requestCode Request code to send with the resolution request.
   * @throws IntentSender.SendIntentException if the resolution intent has been canceled or is
   *     no longer able to execute the request.
   */
  public void lQ(@NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    // Without a pending intent this is a silent no-op, not an error. Because l is final, the null
    // check below cannot fail after this test.
    if (!zo()) {
      return;
    }
    PendingIntent pendingIntent = this.l;
    Preconditions.checkNotNull(pendingIntent);
    // This passes no fill-in intent, and flags mask, flag values and extra flags are all zero.
    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
  }

  /**
   * Triggers resolution of this error. Calls {@link ActivityResultLauncher#launch(Object)} with
   * {@link #T()} to invoke the {@link PendingIntent}; does nothing if there is no resolution.
   *
   * @param launcher the {@link ActivityResultLauncher} to use to invoke the contained {@link
   *     PendingIntent}
   */
  public void lT(@NonNull ActivityResultLauncher<IntentSenderRequest> launcher) {
    // Like lQ, this does nothing when there is no pending intent to launch.
    if (!zo()) {
      return;
    }
    PendingIntent pendingIntent = this.l;
    Preconditions.checkNotNull(pendingIntent);
    IntentSender intentSender = pendingIntent.getIntentSender();
    launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
  }

  /**
   * Gets the status message if one exists. Otherwise gets the string mapped to the status code.
   */
  @NonNull
  public final String lU() {
    // The text for the code from p_2.w is used only when the message is null.
    String localMessage = z;
    return (localMessage != null)
        ? localMessage : CommonStatusCodes.getStatusCodeString(w);
  }

  public boolean lV() {
    return w == 14;
  }

  /**
   * d_2 tests this before lB(), so code 16 is counted apart from other failures.
   */
  public boolean lX() {
    return w == 16;
  }

  @Override
  @NonNull
  public String toString() {
    Objects.ToStringHelper helper = Objects.toStringHelper(this);
    // The "statusCode" entry holds lU(), which is the message when one is set, not the number. The
    // connection result is left out.
    helper.add("statusCode", lU());
    helper.add("resolution", l);
    return helper.toString();
  }

  /**
   * Writes the contents of this Parcelable to the specified target parcel.
   *
   * @param dest the target parcel.
   * @param flags the parceling flags.
   */
  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Ids 1 to 4 must stay aligned with the @SafeParcelable constructor params; changing one side
    // alone breaks reading old parcels.
    int header = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, Y());
    SafeParcelWriter.writeString(dest, 2, W(), false);
    SafeParcelWriter.writeParcelable(dest, 3, l, flags, false);
    SafeParcelWriter.writeParcelable(dest, 4, X(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, header);
  }

  public boolean zo() {
    return l != null;
  }

  // Names under which the Play-services library itself reaches this class (it is the one copy on
  // the class path, so it must keep the library's members).
  @NonNull public static final Status RESULT_SUCCESS_CACHE = f;
  @NonNull public static final Status RESULT_SUCCESS = p;
  @NonNull public static final Status RESULT_INTERRUPTED = q;
  @NonNull public static final Status RESULT_INTERNAL_ERROR = a;
  @NonNull public static final Status RESULT_TIMEOUT = x;
  @NonNull public static final Status RESULT_CANCELED = h;
  @NonNull public static final Status RESULT_API_NOT_CONNECTED = s;
  @NonNull public static final Status RESULT_DEAD_CLIENT = j;

  @NonNull
  public Status l() {
    return this;
  }

  @Nullable
  public ConnectionResult getConnectionResult() {
    return X();
  }

  @Nullable
  public PendingIntent getResolution() {
    return T();
  }

  public int getStatusCode() {
    return Y();
  }

  @Nullable
  public String getStatusMessage() {
    return W();
  }

  public boolean hasResolution() {
    return zo();
  }

  public boolean isCanceled() {
    return lX();
  }

  public boolean isInterrupted() {
    return lV();
  }

  public boolean isSuccess() {
    return lB();
  }

  public void startResolutionForResult(@NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    lQ(activity, requestCode);
  }

  public void startResolutionForResult(@NonNull ActivityResultLauncher<IntentSenderRequest> launcher) {
    lT(launcher);
  }

  @NonNull
  public final String zza() {
    return lU();
  }
}
