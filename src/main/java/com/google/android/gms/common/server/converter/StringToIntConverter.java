/*
 * Keeps a two-way mapping between strings and ints for a JSON field converter: b (and add) records
 * each pair in a HashMap from string to int and in a SparseArray from int to string, and the two
 * lookup methods each read one side. When parceled, only the HashMap is written, as a list of zac
 * entries, and the parcel constructor replays that list through b to rebuild both maps.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.server.response.FastJsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Keep;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@SafeParcelable.Class(
    creator = "StringToIntConverterCreator")
public final class StringToIntConverter extends AbstractSafeParcelable implements FastJsonResponse.FieldConverter<String, Integer> {

    @NonNull
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new zad();
    @SafeParcelable.VersionField(id = 1)
    public final int w;
    public final HashMap z;
    public final SparseArray l;

    @SafeParcelable.Constructor
    public StringToIntConverter(
            @SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(
            id = 2) ArrayList list) {
        this.w = version;
        z = new HashMap();
        l = new SparseArray();
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            // Each element must be a zac, or the cast throws ClassCastException; entries are
            // applied in list order, so when two entries share an int, the later one's key is what
            // l keeps.
            zac entry = (zac) list.get(i);
            b(entry.z, entry.l);
        }
    }

    @KeepForSdk
    public StringToIntConverter() {
        w = 1;
        z = new HashMap();
        l = new SparseArray();
    }

    @KeepForSdk
    @Keep
    @NonNull
    public StringToIntConverter b(@NonNull String key, int value) {
        // A repeated key replaces its int in z and a repeated int replaces its string in l,
        // without removing the old entry from the other map: b("a",1) then b("b",1) leaves z
        // holding a->1 and b->1 while l holds only 1->"b".
        z.put(key, value);
        l.put(value, key);
        return this;
    }

    // Looks up the string for an int, falling back to "gms_unknown" when that key is registered.
    @Override
    @NonNull
    public final Object zac(@NonNull Object input) {
        // Unboxing means a null input throws NullPointerException and a non-Integer input throws
        // ClassCastException.
        int key = (Integer) input;
        SparseArray intToString = l;
        String found = (String) intToString.get(key);
        String result = found;
        HashMap stringToInt;
        // Example: with "gms_unknown"->0 and "a"->1 registered, input 5 is not in l, so the
        // literal string "gms_unknown" is returned rather than anything looked up by its int.
        if (found == null) {
            stringToInt = z;
            String unknown = "gms_unknown";
            if (stringToInt.containsKey(unknown)) {
                result = "gms_unknown";
            }
        }

        return result;
    }

    // Looks up the int for a string, falling back to the value registered for "gms_unknown".
    @Override
    @Nullable
    public final Object zad(@NonNull Object input) {
        Integer found = (Integer) z.get((String) input);
        Integer result;
        if (found == null) {
            // Unlike zac, the fallback here is the int stored under that key: with
            // "gms_unknown"->0 registered, zad("x") returns 0.
            result = (Integer) z.get("gms_unknown");
        } else {
            result = found;
        }

        return result;
    }

    @Override
    public final int zaa() {
        return 7;
    }

    @Override
    public final int zab() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int version = w;
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        // Entries come from z's key set, so their order follows HashMap iteration, not the order
        // in which pairs were added.
        ArrayList entries = new ArrayList();
        Set keys = z.keySet();
        Iterator iterator = keys.iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            entries.add(new zac(key, ((Integer) z.get(key)).intValue()));
        }

        SafeParcelWriter.writeTypedList(dest, 2, entries, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    // Name under which the Play-services library registers pairs.
    @NonNull
    public StringToIntConverter add(@NonNull String key, int value) {
        return b(key, value);
    }
}
