// Stand-in for MultiContactPicker (not served): a contact the picker returns.
package com.wafflecopter.multicontactpicker;

import java.util.List;

public class ContactResult {
    private final String displayName;
    private final List<RxContacts.PhoneNumber> phoneNumbers;

    public ContactResult(String displayName, List<RxContacts.PhoneNumber> phoneNumbers) {
        this.displayName = displayName;
        this.phoneNumbers = phoneNumbers;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<RxContacts.PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }
}
