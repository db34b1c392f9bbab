/*
 * The creator that ContactModel.CREATOR returns, used when Android rebuilds a ContactModel from a
 * Parcel.
 */
package app.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.devlomi.fireapp.model.realms.RealmString;

import io.realm.RealmList;

/**
 * Parcelable factory for ContactModel: the name, then the numbers, as writeToParcel writes them.
 */
final class ContactModelCreator implements Parcelable.Creator<ContactModel> {
    @Override
    public ContactModel createFromParcel(Parcel in) {
        String name = in.readString();
        // readTypedList fills the list it is given, so a new empty RealmList is made first; that
        // list is not managed by Realm until it is stored.
        RealmList<RealmString> numbers = new RealmList<>();
        in.readTypedList(numbers, RealmString.CREATOR);
        return new ContactModel(name, numbers);
    }

    @Override
    public ContactModel[] newArray(int size) {
        return new ContactModel[size];
    }
}
