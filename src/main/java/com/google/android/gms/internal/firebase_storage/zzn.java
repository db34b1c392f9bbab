/*
 * Declares the binder interface for creating network requests. The zzl-returning methods each take
 * a Uri and an IObjectWrapper plus different extra arguments, and each returns a request handle;
 * a(Uri) and I() return strings instead. zzo in this document implements it as a remote proxy.
 */
package com.google.android.gms.internal.firebase_storage;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzn extends IInterface {
    public String a(Uri uri) throws RemoteException;

    public String I() throws RemoteException;

    public zzl b(Uri uri, IObjectWrapper iObjectWrapper) throws RemoteException;

    public zzl a(Uri uri, IObjectWrapper iObjectWrapper) throws RemoteException;

    public zzl a(Uri uri, IObjectWrapper iObjectWrapper, long j) throws RemoteException;

    public zzl a(Uri uri, IObjectWrapper iObjectWrapper, String str) throws RemoteException;

    public zzl b(Uri uri, IObjectWrapper iObjectWrapper, String str) throws RemoteException;

    /**
     * zzo writes these arguments in exactly this declaration order, ending with the boolean.
     */
    public zzl a(Uri uri, IObjectWrapper iObjectWrapper, String str, IObjectWrapper iObjectWrapper2, long j, int i, boolean z) throws RemoteException;

    public zzl a(Uri uri, IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2) throws RemoteException;

    public zzl a(Uri uri, IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, String str) throws RemoteException;
}
