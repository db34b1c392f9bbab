// Stand-in for MultiContactPicker (not served): the number type of a picked contact.
package com.wafflecopter.multicontactpicker;

public class RxContacts {
    public static class PhoneNumber {
        private final String number;

        public PhoneNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }
}
