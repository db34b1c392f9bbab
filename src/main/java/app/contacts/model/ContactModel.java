/*
 * Stored by Realm and passed between Android components as a Parcelable. writeToParcel writes the
 * name and then the numbers, and ContactModelCreator reads them back in that same order.
 */
package app.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.devlomi.fireapp.model.realms.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A contact shared in a message: its name and numbers.
 */
public class ContactModel extends RealmObject implements Parcelable {
    private String name;
    private RealmList<RealmString> numbers;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ContactModel() {
    }

    public ContactModel(String name, RealmList<RealmString> numbers) {
        this.name = name;
        this.numbers = numbers;
    }

    public String getName() {
        return name;
    }

    public RealmList<RealmString> getNumbers() {
        return numbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        // writeTypedList writes the list's size and then each element.
        parcel.writeTypedList(numbers);
    }

    public static final Creator<ContactModel> CREATOR = new ContactModelCreator();
}
