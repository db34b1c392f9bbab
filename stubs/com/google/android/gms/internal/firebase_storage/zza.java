// Stand-in for firebase-storage's internal binder proxy base (the storage library is a stand-in
// here): the served Play services base proxy under the names the storage proxies call.
package com.google.android.gms.internal.firebase_storage;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class zza extends com.google.android.gms.internal.common.zza {
    protected zza(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A request parcel carrying the interface's descriptor. */
    protected final Parcel a() {
        return zza();
    }

    /** Sends the call and returns the reply, once the remote side's exception (if any) is thrown. */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        return zza(code, data);
    }

    /** Sends the call, for one without a result. */
    protected final void b(int code, Parcel data) throws RemoteException {
        zzb(code, data);
    }
}
