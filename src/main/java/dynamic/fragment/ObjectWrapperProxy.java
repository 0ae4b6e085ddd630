/*
 * Client-side IObjectWrapper binder proxy that only fixes the interface descriptor for its base
 * class.
 */
package dynamic.fragment;

import android.os.IBinder;

public final class ObjectWrapperProxy extends com.google.android.gms.internal.common.zza implements com.google.android.gms.dynamic.IObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
