/*
 * Client-side proxy for the com.google.firebase.storage.network.INetworkRequestFactory interface,
 * forwarding each zzn call through the binder given at construction. Every request-creating method
 * follows the same path: it writes the Uri and wrapper arguments into a Parcel from a(), sends it
 * with a method-specific integer code, reads a strong binder from the reply, turns that binder
 * into a zzl and recycles the reply. The two String methods skip the conversion and read a string
 * instead. A returned zzl is either an in-process implementation or a new zzm proxy, and callers
 * use either one only through zzl.
 */
package com.google.android.gms.internal.firebase_storage;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class zzo extends zza implements zzn {
    zzo(IBinder iBinder) {
        // This is the factory's descriptor. It differs from the INetworkRequest descriptor used
        // below to look up the request binders that come back.
        super(iBinder, "com.google.firebase.storage.network.INetworkRequestFactory");
    }

    @Override
    public final String I() throws RemoteException {
        // I() adds nothing to the Parcel from a(), so the reply's single string is the whole
        // result.
        Parcel reply = a(10, a());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final zzl a(Uri uri, IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = a();
        // The Uri and IObjectWrapper are written through zzb.a overloads. Parcel reads are
        // sequential, so writing the Uri before the wrapper fixes where each one sits in the data.
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        Parcel reply = a(1, data);
        // If the reply holds a null binder, no request object was returned, and the method returns
        // null instead of a proxy.
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            // For a binder in this process, queryLocalInterface returns the local object, so calls
            // skip marshalling. For a remote binder it returns null, which fails the instanceof
            // test and leads to a new zzm proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read, on both the null and the
        // non-null path.
        reply.recycle();
        return request;
    }

    @Override
    public final zzl a(Uri uri, IObjectWrapper iObjectWrapper, long j) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        // The long follows the two objects; writing it earlier would shift every later read on the
        // receiving side.
        data.writeLong(j);
        Parcel reply = a(3, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        reply.recycle();
        return request;
    }

    @Override
    public final zzl a(Uri uri, IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        // The second wrapper comes after the first. Apart from the integer code, this extra object
        // is the only difference from the one-wrapper overload.
        zzb.a(data, iObjectWrapper2);
        Parcel reply = a(9, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        reply.recycle();
        return request;
    }

    @Override
    public final zzl a(Uri uri, IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, String str) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        zzb.a(data, iObjectWrapper2);
        data.writeString(str);
        Parcel reply = a(8, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        reply.recycle();
        return request;
    }

    @Override
    public final zzl a(Uri uri, IObjectWrapper iObjectWrapper, String str) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        data.writeString(str);
        Parcel reply = a(6, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        reply.recycle();
        return request;
    }

    @Override
    public final zzl a(Uri uri, IObjectWrapper iObjectWrapper, String str, IObjectWrapper iObjectWrapper2, long j, int i, boolean z) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        // Here the string sits between the two wrappers, not after them as in the four-argument
        // overload; each method writes its arguments in its own parameter order.
        data.writeString(str);
        zzb.a(data, iObjectWrapper2);
        data.writeLong(j);
        data.writeInt(i);
        // The boolean is written last through zzb.a, after the long and the int.
        zzb.a(data, z);
        Parcel reply = a(5, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        reply.recycle();
        return request;
    }

    @Override
    public final String a(Uri uri) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        // a(Uri) writes only the Uri and reads back a string, with no binder conversion.
        Parcel reply = a(11, data);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final zzl b(Uri uri, IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        Parcel reply = a(2, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        reply.recycle();
        return request;
    }

    @Override
    public final zzl b(Uri uri, IObjectWrapper iObjectWrapper, String str) throws RemoteException {
        Parcel data = a();
        zzb.a(data, uri);
        zzb.a(data, iObjectWrapper);
        data.writeString(str);
        Parcel reply = a(7, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        zzl request = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.firebase.storage.network.INetworkRequest");
            if (queryLocalInterface instanceof zzl) {
                request = (zzl) queryLocalInterface;
            } else {
                request = new zzm(readStrongBinder);
            }
        }
        reply.recycle();
        return request;
    }
}
