package app.contacts.model;

import com.devlomi.fireapp.model.realms.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A contact shared in a message: its name and numbers.
 */
public class ContactModel extends RealmObject {
    private String name;
    private RealmList<RealmString> numbers;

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
}
