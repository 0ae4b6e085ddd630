package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.annotation.KeepForSdk;

import signin.ScopeComparator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ShowFirstParty;

/**
 * Every field is final except serverAuthCode, which fromJson assigns after create. The contents of
 * extraScopes can still grow through addExtraScopes, and growing them changes equals and hashCode
 * for that instance.
 */
@Deprecated
@SafeParcelable.Class(creator = "GoogleSignInAccountCreator")
public class GoogleSignInAccount extends AbstractSafeParcelable implements ReflectedParcelable {

    /**
     * The Android platform finds this static Parcelable.Creator field by name when it unparcels
     * this type.
     */
    @NonNull
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new zab();

    /**
     * This static clock is shared by all instances. isExpired reads the time from it, and the zaa
     * field below holds the same object.
     */
    @NonNull
    @VisibleForTesting
    public static final Clock clock = DefaultClock.getInstance();

    /**
     * Parcel field 1. The factory paths and the package-private constructor always set it to 3;
     * only the parcel constructor takes another value.
     */
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;

    @SafeParcelable.Field(id = 2, getter = "getId")
    @Nullable
    public final String id;

    @SafeParcelable.Field(id = 3, getter = "getIdToken")
    @Nullable
    public final String idToken;

    @SafeParcelable.Field(id = 4, getter = "getEmail")
    @Nullable
    public final String email;

    @SafeParcelable.Field(id = 5, getter = "getDisplayName")
    @Nullable
    public final String displayName;

    @SafeParcelable.Field(id = 6, getter = "getPhotoUrl")
    @Nullable
    public final Uri photoUrl;

    /**
     * This field is not final so that fromJson can fill it after create, which always passes null.
     * It is parceled as field 7 but removed from toJson output.
     */
    @SafeParcelable.Field(id = 7, getter = "getServerAuthCode")
    @Nullable
    public String serverAuthCode;

    /**
     * Stored in seconds. isExpired compares it with the clock's millis divided by 1000, and
     * accounts built from an Account get 0.
     */
    @SafeParcelable.Field(id = 8, getter = "getExpirationTimeSecs")
    public final long expirationTimeSecs;

    /**
     * Acts as the identity key in equals and hashCode. create rejects a null or empty value.
     */
    @SafeParcelable.Field(id = 9, getter = "getObfuscatedIdentifier")
    public final String obfuscatedIdentifier;

    /**
     * Being a list, it may hold duplicates; getGrantedScopes and getAllScopes collapse them into
     * sets.
     */
    @SafeParcelable.Field(id = 10)
    public final List<Scope> grantedScopes;

    @SafeParcelable.Field(id = 11, getter = "getGivenName")
    @Nullable
    public final String givenName;

    @SafeParcelable.Field(id = 12, getter = "getFamilyName")
    @Nullable
    public final String familyName;

    /**
     * Only addExtraScopes fills this set. It is neither parceled nor put into JSON, so it is lost
     * on either round trip.
     */
    public final Set<Scope> extraScopes = new HashSet();

    /**
     * Stores each argument as given, with no null or emptiness checks. The argument order follows
     * the parcel field ids, so givenName and familyName come last.
     */
    @SafeParcelable.Constructor
    public GoogleSignInAccount(@SafeParcelable.Param(id = 1) int versionCode,
                        @SafeParcelable.Param(id = 2) @Nullable String id,
                        @SafeParcelable.Param(id = 3) @Nullable String idToken,
                        @SafeParcelable.Param(id = 4) @Nullable String email,
                        @SafeParcelable.Param(id = 5) @Nullable String displayName,
                        @SafeParcelable.Param(id = 6) @Nullable Uri photoUrl,
                        @SafeParcelable.Param(id = 7) @Nullable String serverAuthCode,
                        @SafeParcelable.Param(id = 8) long expirationTimeSecs,
                        @SafeParcelable.Param(id = 9) String obfuscatedIdentifier,
                        @SafeParcelable.Param(id = 10) List<Scope> grantedScopes,
                        @SafeParcelable.Param(id = 11) @Nullable String givenName,
                        @SafeParcelable.Param(id = 12) @Nullable String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @KeepForSdk
    @NonNull
    public static GoogleSignInAccount fromAccount(@NonNull final Account account) {
        // Starts with no granted scopes. create copies the set into an ArrayList, so the ArraySet
        // type is not kept.
        return fromAccountAndScopeSet(account, new androidx.collection.ArraySet());
    }

    @KeepForSdk
    @NonNull
    public static GoogleSignInAccount createDefault() {
        return fromAccountAndScopeSet(new Account("<<default account>>", "com.google"), new HashSet());
    }

    @ShowFirstParty
    @KeepForSdk
    @NonNull
    public static GoogleSignInAccount fromAccountAndScopes(@NonNull Account account, @NonNull Scope scope, @NonNull Scope... scopes) {
        // Both checks throw before any set is built. Duplicates between scope and scopes collapse
        // in the HashSet.
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(scope);
        final Set<Scope> hashSet = new HashSet();
        hashSet.add(scope);
        hashSet.addAll(Arrays.asList(scopes));
        return fromAccountAndScopeSet(account, hashSet);
    }

    @Nullable
    public static GoogleSignInAccount fromJson(@Nullable final String s) throws JSONException {
        // Null or empty input yields null rather than a JSONException. Other malformed text throws
        // from the JSONObject constructor.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final JSONObject jSONObject = new JSONObject(s);
        // optString returns an empty string for an absent key, and the isEmpty test turns that
        // into a null Uri.
        final String optString = jSONObject.optString("photoUrl");
        Uri parse;
        if (!TextUtils.isEmpty(optString)) {
            parse = Uri.parse(optString);
        } else {
            parse = null;
        }
        final long long1 = Long.parseLong(jSONObject.getString("expirationTime"));
        final HashSet<Scope> set = new HashSet<Scope>();
        final JSONArray jsonArray = jSONObject.getJSONArray("grantedScopes");
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            set.add(new Scope(jsonArray.getString(i)));
        }
        // id is read without a has check, so an absent id becomes an empty string rather than
        // null.
        final String optString2 = jSONObject.optString("id");
        String optString3;
        // The has check keeps an absent optional key as null. optString alone would give an empty
        // string, and toJson would then write that string back out.
        if (jSONObject.has("tokenId")) {
            optString3 = jSONObject.optString("tokenId");
        } else {
            optString3 = null;
        }
        String optString4;
        if (jSONObject.has("email")) {
            optString4 = jSONObject.optString("email");
        } else {
            optString4 = null;
        }
        String optString5;
        if (jSONObject.has("displayName")) {
            optString5 = jSONObject.optString("displayName");
        } else {
            optString5 = null;
        }
        String optString6;
        if (jSONObject.has("givenName")) {
            optString6 = jSONObject.optString("givenName");
        } else {
            optString6 = null;
        }
        String optString7;
        if (jSONObject.has("familyName")) {
            optString7 = jSONObject.optString("familyName");
        } else {
            optString7 = null;
        }
        final String string = jSONObject.getString("obfuscatedIdentifier");
        // create takes givenName and familyName before the Uri, which is a different order from
        // the constructor.
        final GoogleSignInAccount create = create(optString2, optString3, optString4, optString5, optString6, optString7, parse, long1, string, set);
        String serverAuthCode;
        if (jSONObject.has("serverAuthCode")) {
            serverAuthCode = jSONObject.optString("serverAuthCode");
        } else {
            serverAuthCode = null;
        }
        // Assigned after create because create always stores null here. toJson never writes this
        // key, so the field is null after a toJson and fromJson round trip.
        create.serverAuthCode = serverAuthCode;
        return create;
    }

    public static GoogleSignInAccount fromAccountAndScopeSet(final Account account, final Set<Scope> set) {
        return create(null, null, account.name, null, null, null, null, 0L, account.name, set);
    }

    @NonNull
    public static GoogleSignInAccount create(@Nullable final String s, @Nullable String s2, @Nullable final String s3, @Nullable final String s4, @Nullable final String s5, @Nullable final String s6, @Nullable final Uri uri, @Nullable final Long n, @NonNull final String s7, @NonNull final Set<Scope> c) {
        // The version is fixed at 3 and serverAuthCode at null. checkNotEmpty throws on a null or
        // empty identifier and checkNotNull throws on a null set. The set is copied into a new
        // list, so later changes to the caller's set do not reach the account.
        GoogleSignInAccount googleSignInAccount = new GoogleSignInAccount(3, s, s2, s3, s4, uri, null, n, Preconditions.checkNotEmpty(s7), new ArrayList(Preconditions.checkNotNull(c)), s5, s6);
        return googleSignInAccount;
    }

    @Nullable
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GoogleSignInAccount)) {
            return false;
        }
        final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)o;
        return googleSignInAccount.obfuscatedIdentifier.equals(this.obfuscatedIdentifier) && googleSignInAccount.getAllScopes().equals(this.getAllScopes());
    }

    @Nullable
    public Account getAccount() {
        // Without an email no Account can be formed. Otherwise the account type is always
        // com.google.
        if (this.email == null) {
            return null;
        }
        return new Account(this.email, "com.google");
    }

    @Override
    public int hashCode() {
        // Built from the same two inputs as equals, so equal accounts hash equally. 527 is 17
        // times 31, which follows the usual seed-then-multiply pattern.
        return (this.obfuscatedIdentifier.hashCode() + 527) * 31 + this.getAllScopes().hashCode();
    }

    @NonNull
    public Set<Scope> getGrantedScopes() {
        // Returns a fresh set on each call, so callers cannot change grantedScopes through it.
        return new HashSet<Scope>(this.grantedScopes);
    }

    /**
     * Counts the account as expired from five minutes before its expiration time.
     */
    @KeepForSdk
    public boolean isExpired() {
        // Example: with expirationTimeSecs 10000, the account counts as expired from clock time
        // 9700 seconds on, since 9700 >= 10000 - 300. The millis are truncated to whole seconds
        // before the comparison.
        return clock.currentTimeMillis() / 1000L >= this.expirationTimeSecs + -300L;
    }

    @KeepForSdk
    @CanIgnoreReturnValue
    @NonNull
    public GoogleSignInAccount addExtraScopes(@NonNull final Scope... a) {
        // A null array is ignored, and a scope already present is not added twice. The change
        // reaches getAllScopes, equals and hashCode on this same instance, which is returned for
        // chaining.
        if (a != null) {
            Collections.addAll(this.extraScopes, a);
        }
        return this;
    }

    @KeepForSdk
    @NonNull
    public Set<Scope> getAllScopes() {
        // Builds the union as a fresh set, so an extra scope equal to a granted one appears only
        // once.
        final HashSet set = new HashSet(this.grantedScopes);
        set.addAll(this.extraScopes);
        return set;
    }

    @Nullable
    public String getServerAuthCode() {
        return this.serverAuthCode;
    }

    @NonNull
    public final String getObfuscatedIdentifier() {
        return this.obfuscatedIdentifier;
    }

    @Nullable
    public String getId() {
        return this.id;
    }

    @Nullable
    public String getIdToken() {
        return this.idToken;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return this.photoUrl;
    }

    @Nullable
    public String getGivenName() {
        return this.givenName;
    }

    @NonNull
    public final String toJson() {
        // Optional strings and the photo URL are written only when non-null, to match fromJson's
        // presence checks. Expiration, identifier and scopes are always written, since fromJson
        // requires them.
        final JSONObject jsonObject = new JSONObject();
        try {
            if (this.getId() != null) {
                jsonObject.put("id", this.getId());
            }
            if (this.getIdToken() != null) {
                jsonObject.put("tokenId", this.getIdToken());
            }
            if (this.getEmail() != null) {
                jsonObject.put("email", this.getEmail());
            }
            if (this.getDisplayName() != null) {
                jsonObject.put("displayName", this.getDisplayName());
            }
            if (this.getGivenName() != null) {
                jsonObject.put("givenName", this.getGivenName());
            }
            if (this.getFamilyName() != null) {
                jsonObject.put("familyName", this.getFamilyName());
            }
            final Uri photoUrl = this.getPhotoUrl();
            if (photoUrl != null) {
                jsonObject.put("photoUrl", photoUrl.toString());
            }
            if (this.getServerAuthCode() != null) {
                jsonObject.put("serverAuthCode", this.getServerAuthCode());
            }
            jsonObject.put("expirationTime", this.expirationTimeSecs);
            jsonObject.put("obfuscatedIdentifier", this.obfuscatedIdentifier);
            final JSONArray jsonArray = new JSONArray();
            final List<Scope> grantedScopes = this.grantedScopes;
            // Scopes are copied into an array and sorted with ScopeComparator, so their JSON order
            // follows that comparator rather than the order of the list.
            final Scope[] array = grantedScopes.toArray(new Scope[grantedScopes.size()]);
            Arrays.sort(array, ScopeComparator.INSTANCE);
            for (final Scope scope : array) {
                jsonArray.put(scope.getScopeUri());
            }
            jsonObject.put("grantedScopes", jsonArray);
            // The server auth code is left out of the serialized form.
            jsonObject.remove("serverAuthCode");
            return jsonObject.toString();
        }
        catch (JSONException ex) {
            // Wraps the checked JSONException so that toJson declares no checked exception.
            throw new RuntimeException(ex);
        }
    }

    @Nullable
    public String getFamilyName() {
        return this.familyName;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int n) {
        // Field ids must match the SafeParcelable annotations and the constructor parameters.
        // extraScopes is not written, so an unparceled copy differs under equals if extra scopes
        // were added. The header is opened before the fields and closed after them so that it can
        // record their total size.
        final int w = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeString(parcel, 2, this.getId(), false);
        SafeParcelWriter.writeString(parcel, 3, this.getIdToken(), false);
        SafeParcelWriter.writeString(parcel, 4, this.getEmail(), false);
        SafeParcelWriter.writeString(parcel, 5, this.getDisplayName(), false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.getPhotoUrl(), n, false);
        SafeParcelWriter.writeString(parcel, 7, this.getServerAuthCode(), false);
        SafeParcelWriter.writeLong(parcel, 8, this.expirationTimeSecs);
        SafeParcelWriter.writeString(parcel, 9, this.obfuscatedIdentifier, false);
        SafeParcelWriter.writeTypedList(parcel, 10, this.grantedScopes, false);
        SafeParcelWriter.writeString(parcel, 11, this.getGivenName(), false);
        SafeParcelWriter.writeString(parcel, 12, this.getFamilyName(), false);
        SafeParcelWriter.finishObjectHeader(parcel, w);
    }

    @Nullable
    public String getEmail() {
        return this.email;
    }

    // Members under which the Play-services library reaches this class (this copy replaces the
    // library's). The library's creator reads fields 2 to 12 and leaves the version to this class.
    GoogleSignInAccount(@Nullable String id, @Nullable String idToken, @Nullable String email,
                        @Nullable String displayName, @Nullable Uri photoUrl, @Nullable String serverAuthCode,
                        long expirationTimeSecs, String obfuscatedIdentifier, List<Scope> grantedScopes,
                        @Nullable String givenName, @Nullable String familyName) {
        // Fixes the version at 3 and passes everything else on unchanged, without the checks that
        // create performs.
        this(3, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs,
                obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @NonNull
    public Set<Scope> getRequestedScopes() {
        // Forwards to getAllScopes, so the result holds both granted and extra scopes.
        return getAllScopes();
    }

    @Nullable
    public static GoogleSignInAccount zaa(@Nullable String json) throws JSONException {
        // Forwards to fromJson unchanged, so null or empty input gives null.
        return fromJson(json);
    }

    @NonNull
    public static GoogleSignInAccount zab(@Nullable String id, @Nullable String idToken, @Nullable String email,
                                          @Nullable String displayName, @Nullable String givenName,
                                          @Nullable String familyName, @Nullable Uri photoUrl, @Nullable Long expirationTimeSecs,
                                          @NonNull String obfuscatedIdentifier, @NonNull Set<Scope> grantedScopes) {
        // Forwards to create with the same argument order and the same checks.
        return create(id, idToken, email, displayName, givenName, familyName, photoUrl, expirationTimeSecs,
                obfuscatedIdentifier, grantedScopes);
    }

    @NonNull
    public final String zac() {
        // Returns the identity key used by equals.
        return getObfuscatedIdentifier();
    }

    @NonNull
    public final String zad() {
        // Returns the same JSON as toJson, without serverAuthCode and extra scopes.
        return toJson();
    }

    @NonNull
    public static GoogleSignInAccount zae(@NonNull Account account, @NonNull Set<Scope> scopes) {
        // Forwards to fromAccountAndScopeSet, so the account gets expiry 0 and the account name as
        // both email and identifier.
        return fromAccountAndScopeSet(account, scopes);
    }

    // Public names of the served library's class (this copy replaces it on the class path).
    @NonNull
    public static final Clock zaa = clock;

    @NonNull
    public GoogleSignInAccount requestExtraScopes(@NonNull Scope... scopes) {
        // Mutates this account through addExtraScopes and returns the same instance.
        return addExtraScopes(scopes);
    }
}
