// Stand-in for firebase-storage's internal INetworkRequest interface (the storage library is a
// stand-in here): the calls its proxy zzm makes.
package com.google.android.gms.internal.firebase_storage;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzl extends IInterface {
    String C(String str) throws RemoteException;

    void E(String str) throws RemoteException;

    String F() throws RemoteException;

    IObjectWrapper Ka() throws RemoteException;

    void Ua() throws RemoteException;

    IObjectWrapper _a() throws RemoteException;

    IObjectWrapper cc() throws RemoteException;

    void d(String str, String str2) throws RemoteException;

    int h() throws RemoteException;

    boolean ic() throws RemoteException;

    int jc() throws RemoteException;

    void m(String str) throws RemoteException;

    void reset() throws RemoteException;
}
