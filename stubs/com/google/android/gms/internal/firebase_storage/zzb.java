// Stand-in for firebase-storage's internal parcel codecs (the storage library is a stand-in here):
// the served Play services codecs under the names the storage proxies call.
package com.google.android.gms.internal.firebase_storage;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.common.zzc;

public class zzb {
    public static boolean a(Parcel parcel) {
        return zzc.zza(parcel);
    }

    public static void a(Parcel parcel, Parcelable value) {
        zzc.zza(parcel, value);
    }

    public static void a(Parcel parcel, IInterface value) {
        zzc.zza(parcel, value);
    }

    public static void a(Parcel parcel, boolean value) {
        zzc.writeBoolean(parcel, value);
    }
}
