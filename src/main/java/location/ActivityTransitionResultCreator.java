/*
 * Rebuilds an ActivityTransitionResult from a SafeParcel-encoded Parcel. It reads field headers
 * until the object's end, taking field 1 as a typed list of ActivityTransitionEvent and field 2 as
 * a Bundle, then builds the result from the two.
 */
package location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransitionResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position marks where this object ends, and it bounds the read loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at end, for example when a field length overran
        // the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionResult(arrayList, bundle);
    }
}
