/*
 * Client-side proxy for the com.google.firebase.storage.network.INetworkRequest interface. Each
 * zzl method puts its string arguments into a Parcel obtained from a(), then passes it with an
 * integer code unique to that method. Methods that return a value use a(code, parcel), read one
 * result from the reply Parcel and recycle it; the void methods use b(code, parcel) and get no
 * reply. zzo creates these proxies when a binder it receives has no in-process zzl implementation.
 */
package com.google.android.gms.internal.firebase_storage;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class zzm extends zza implements zzl {
    zzm(IBinder iBinder) {
        // This descriptor is the same string zzo passes to queryLocalInterface before it falls
        // back to constructing this proxy.
        super(iBinder, "com.google.firebase.storage.network.INetworkRequest");
    }

    @Override
    public final String C(String str) throws RemoteException {
        Parcel data = a();
        data.writeString(str);
        Parcel reply = a(6, data);
        String readString = reply.readString();
        // The string is copied out before recycle, because a recycled Parcel goes back to the pool
        // and must not be read again.
        reply.recycle();
        return readString;
    }

    @Override
    public final void E(String str) throws RemoteException {
        Parcel data = a();
        data.writeString(str);
        b(1, data);
    }

    @Override
    public final String F() throws RemoteException {
        Parcel reply = a(9, a());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final IObjectWrapper Ka() throws RemoteException {
        Parcel reply = a(8, a());
        // readStrongBinder returns the binder the remote side wrote, and
        // IObjectWrapper.Stub.asInterface wraps it as an IObjectWrapper for the caller.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void Ua() throws RemoteException {
        b(4, a());
    }

    @Override
    public final IObjectWrapper _a() throws RemoteException {
        Parcel reply = a(7, a());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper cc() throws RemoteException {
        Parcel reply = a(11, a());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void d(String str, String str2) throws RemoteException {
        Parcel data = a();
        data.writeString(str);
        // Parcel values are read back sequentially, so the receiving side gets str first and str2
        // second; swapping these writes would swap the arguments.
        data.writeString(str2);
        b(5, data);
    }

    @Override
    public final int h() throws RemoteException {
        Parcel reply = a(14, a());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final boolean ic() throws RemoteException {
        Parcel reply = a(13, a());
        // The boolean is decoded through zzb.a while the reply is still valid, before recycle
        // releases it.
        boolean result = zzb.a(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int jc() throws RemoteException {
        Parcel reply = a(12, a());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void m(String str) throws RemoteException {
        Parcel data = a();
        data.writeString(str);
        b(3, data);
    }

    @Override
    public final void reset() throws RemoteException {
        b(2, a());
    }
}
